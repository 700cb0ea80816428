/*
 * Adapts the shared date selection row to order list items. Construction and the click callback go
 * to the base class, and bind passes on the item's fields.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.view.View
import com.brivonia.swg.androidApp.maintab.meal.util.DateSelectionItemViewHolder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewItem

class MealOrderDateSelectionItemViewHolder(
    inflater: (Int) -> View,
    onClick: (Boolean) -> Unit
) :
    DateSelectionItemViewHolder(inflater, onClick),
    GeneralItemViewHolder<MealOrderViewItem.DateSelection, MealOrderViewItem.Payload> {

    override fun bind(item: MealOrderViewItem.DateSelection, payload: MealOrderViewItem.Payload?) {
        // The last argument is true only when a payload came with this bind, and false on a full
        // bind.
        bindItem(item.isPeriod, item.selectedDate, payload != null)
    }

}
