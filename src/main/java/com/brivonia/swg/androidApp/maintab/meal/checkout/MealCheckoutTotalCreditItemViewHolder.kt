/*
 * Row holder for the checkout total credit, built on the shared meal total-credit view. Each bind
 * passes the item's credit to bindCredit and ignores the payload.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import com.brivonia.swg.androidApp.maintab.meal.util.MealTotalCreditItemViewHolder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutTotalCreditItemViewHolder(
    inflater: (Int) -> View
) : MealTotalCreditItemViewHolder(inflater),
    GeneralItemViewHolder<MealCheckoutViewItem.TotalCredit, MealCheckoutViewItem.Payload> {

    override fun bind(item: MealCheckoutViewItem.TotalCredit, payload: MealCheckoutViewItem.Payload?) {
        bindCredit(item.credit)
    }
}
