package com.brivonia.swg.androidApp.maintab.explore

import android.view.View

/**
 * Inflates the layout with the given resource id for a view holder, as the item builders pass it.
 */
typealias ViewInflater = (Int) -> View
