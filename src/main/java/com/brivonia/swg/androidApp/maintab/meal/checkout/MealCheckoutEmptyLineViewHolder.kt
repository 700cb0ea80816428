/*
 * Row holder that draws a blank spacer in the checkout list. It inflates its own layout through
 * the supplied inflater, and on each bind it sets that layout's height from the item's size.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutEmtpyLineBinding
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutEmptyLineViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_meal_checkout_emtpy_line)
), GeneralItemViewHolder<MealCheckoutViewItem.EmptyLine, MealCheckoutViewItem.Payload> {

    private val binding: ItemMealCheckoutEmtpyLineBinding = ItemMealCheckoutEmtpyLineBinding.bind(itemView)

    override fun bind(item: MealCheckoutViewItem.EmptyLine, payload: MealCheckoutViewItem.Payload?) {
        binding.layout.let { layout ->
            layout.layoutParams = layout.layoutParams.apply {
                // The height is set again on every bind, so a recycled holder never keeps an
                // earlier spacer's height. Reassigning layoutParams makes the view lay itself out
                // again with the new value.
                height = Screen.dpToPx(item.size)
            }
        }
    }
}
