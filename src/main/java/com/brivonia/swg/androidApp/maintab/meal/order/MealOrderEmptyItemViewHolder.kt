/*
 * Shows the placeholder row for an order list with nothing to list. Depending on the item, it
 * shows one of two icons, with the item's localized description below it.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealOrderEmptyBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewItem

class MealOrderEmptyItemViewHolder(
    val inflater: (Int) -> View,
) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_order_empty)),
    GeneralItemViewHolder<MealOrderViewItem.EmptyItem, MealOrderViewItem.Payload> {

    private val binding = ItemMealOrderEmptyBinding.bind(itemView)

    override fun bind(item: MealOrderViewItem.EmptyItem, payload: MealOrderViewItem.Payload?) {
        binding.apply {
            // Section items get the search-empty icon. Every other empty item gets the no-entry
            // icon.
            iconImageView.setImageResource(if (item.isSection) R.drawable.ic_search_empty else R.drawable.ic_no_entry)
            textView.bindI18N(item.description)
        }
    }

}
