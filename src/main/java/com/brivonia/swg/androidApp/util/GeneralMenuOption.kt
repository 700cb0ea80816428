/*
 * Describes one popup menu row by its pixel height and by how it fills a recycled view or inflates
 * a new one.
 */
package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface GeneralMenuOption {
    val height: Int
    fun configView(
        layoutInflater: LayoutInflater,
        convertView: View?,
        parent: ViewGroup?
    ): View
}
