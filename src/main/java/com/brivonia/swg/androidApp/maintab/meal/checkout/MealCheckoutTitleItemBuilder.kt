/*
 * Creates view holders for Title rows in the checkout list. It needs no activity because the
 * holder receives only a layout-inflating lambda.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutTitleItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.Title>
) : GeneralItemBuilder<MealCheckoutViewItem.Title, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.Title, MealCheckoutViewItem.Payload> {
        // Inflating into parent with attachToRoot false returns the new view itself, unattached,
        // for the RecyclerView to attach.
        return MealCheckoutTitleViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
