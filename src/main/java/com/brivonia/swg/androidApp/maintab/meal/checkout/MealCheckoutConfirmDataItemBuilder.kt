/*
 * Creates view holders for ConfirmData rows in the checkout list. It needs no activity reference
 * because these holders receive only an inflation lambda and no view model callbacks.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutConfirmDataItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.ConfirmData>
) : GeneralItemBuilder<MealCheckoutViewItem.ConfirmData, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.ConfirmData, MealCheckoutViewItem.Payload> {
        // Inflating against parent with attachToRoot false gives the view correct layout params
        // while the RecyclerView does the attaching.
        return MealCheckoutConfirmDataViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
