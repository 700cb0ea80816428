/*
 * Shows a title and detail pair in the meal checkout list. The payload is ignored, so every bind,
 * full or partial, rewrites both texts from the item.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutConfirmDataBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutConfirmDataViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_checkout_confirm_data)),
    GeneralItemViewHolder<MealCheckoutViewItem.ConfirmData, MealCheckoutViewItem.Payload> {

    private val binding: ItemMealCheckoutConfirmDataBinding =
        ItemMealCheckoutConfirmDataBinding.bind(itemView)

    /**
     * bindI18N receives the item's title and detail as they are, with no conversion through a
     * context here.
     */
    override fun bind(item: MealCheckoutViewItem.ConfirmData, payload: MealCheckoutViewItem.Payload?) =
        binding.run {
            titleTextView.bindI18N(item.title)
            detailTextView.bindI18N(item.detail)
        }
}
