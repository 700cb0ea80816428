/*
 * Renders one amount row of the meal option list: the amount text and a minus button whose state
 * comes from the item. Taps on the plus and minus buttons go to the owner's callbacks, which are
 * wired once at construction, so each bind only refreshes the displayed values.
 */
package com.brivonia.swg.androidApp.maintab.meal.option

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealOptionAmountBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem.Amount

internal class MealOptionAmountViewHolder(
    inflater: (Int) -> View,
    private val onClickPlus: () -> Unit,
    private val onClickMinus: () -> Unit,
) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_option_amount)),
    GeneralItemViewHolder<Amount, MealOptionViewItem.Payload> {
    private val binding = ItemMealOptionAmountBinding.bind(itemView)

    init {
        // The callbacks take no arguments, so the owner must know which amount is meant without
        // reading it from this holder.
        binding.plusButton.setOnClickListener { onClickPlus() }
        binding.minusButton.setOnClickListener { onClickMinus() }
    }

    override fun bind(item: Amount, payload: MealOptionViewItem.Payload?) =
        binding.run {
            amountTextView.bindI18N(item.amount)
            // Only the minus button gets a state from the item; bind leaves the plus button as the
            // layout set it.
            minusButton.bindState(item.minusButtonState)
        }
}
