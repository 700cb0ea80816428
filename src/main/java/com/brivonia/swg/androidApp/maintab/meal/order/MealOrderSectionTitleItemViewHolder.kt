/*
 * Connects section title items of the order list to the shared meal section title row. All layout
 * and styling come from the base class.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.view.View
import com.brivonia.swg.androidApp.maintab.meal.util.MealSectionTitleItemViewHolder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewItem

class MealOrderSectionTitleItemViewHolder(inflater: (Int) -> View) :
    MealSectionTitleItemViewHolder(inflater),
    GeneralItemViewHolder<MealOrderViewItem.SectionTitle, MealOrderViewItem.Payload> {

    override fun bind(item: MealOrderViewItem.SectionTitle, payload: MealOrderViewItem.Payload?) {
        // Only the item's title is passed on. The payload is ignored, so partial and full binds
        // look the same.
        bindTitle(item.title)
    }

}
