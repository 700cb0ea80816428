/*
 * Creates view holders for TotalCredit rows in the checkout list. No view model callbacks are
 * passed, so the holder gets only a lambda that inflates its layout.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutTotalCreditItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.TotalCredit>
) : GeneralItemBuilder<MealCheckoutViewItem.TotalCredit, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.TotalCredit, MealCheckoutViewItem.Payload> {
        // attachToRoot false gives the view correct layout params from parent while the
        // RecyclerView does the attaching.
        return MealCheckoutTotalCreditItemViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
