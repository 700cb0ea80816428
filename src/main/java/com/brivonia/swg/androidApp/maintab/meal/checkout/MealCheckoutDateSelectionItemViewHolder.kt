/*
 * Adapts the shared DateSelectionItemViewHolder to the checkout list's DateSelection item, passing
 * the item's fields on to bindItem.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import com.brivonia.swg.androidApp.maintab.meal.util.DateSelectionItemViewHolder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutDateSelectionItemViewHolder(
    inflater: (Int) -> View,
    onClick: (Boolean) -> Unit
) : DateSelectionItemViewHolder(inflater, onClick),
    GeneralItemViewHolder<MealCheckoutViewItem.DateSelection, MealCheckoutViewItem.Payload> {

    override fun bind(item: MealCheckoutViewItem.DateSelection, payload: MealCheckoutViewItem.Payload?) {
        // The last argument is true whenever any payload comes with the bind, whatever its value,
        // and false for a bind with no payload.
        bindItem(item.isPeriod, item.selectedDate, payload != null)
    }
}
