/*
 * Shows one address row in the meal order list. The constructor inflates the layout through the
 * supplied inflater and binds the view binding once, so each later bind only writes text.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealAddressBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewItem

class MealAddressItemViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_address)),
    GeneralItemViewHolder<MealOrderViewItem.Address, MealOrderViewItem.Payload> {

    private val binding = ItemMealAddressBinding.bind(itemView)

    override fun bind(item: MealOrderViewItem.Address, payload: MealOrderViewItem.Payload?) {
        // The address is localized against the row's own context, so the text follows that
        // context's locale.
        binding.addressTextView.text = item.address.toI18N(itemView.context)
    }

}
