/*
 * Shows one selectable value of a meal option, with its title, credit text and a selected marker,
 * and reports taps as the pair of option and value indices. The item is kept in a field so that
 * one click listener, registered at construction, always reports the most recently bound item.
 */
package com.brivonia.swg.androidApp.maintab.meal.option

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealOptionValueBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem.Value

internal class MealOptionValueViewHolder(
    inflater: (Int) -> View,
    onClick: (optionIndex: Int, valueIndex: Int) -> Unit,
) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_option_value)),
    GeneralItemViewHolder<Value, MealOptionViewItem.Payload> {
    private val binding = ItemMealOptionValueBinding.bind(itemView)
    /**
     * Assigned on every bind and read by the click listener at tap time. Being lateinit, it must
     * be bound before any click is handled.
     */
    private lateinit var item: Value

    init {
        itemView.setOnClickListener { onClick(item.optionIndex, item.valueIndex) }
    }

    override fun bind(item: Value, payload: MealOptionViewItem.Payload?) = binding.run {
        // Stored before either branch so a payload-only rebind also updates the indices that a tap
        // will report.
        this@MealOptionValueViewHolder.item = item
        // A payload means only the selection state changed
        if (payload != null) {
            selectedIconView.isSelected = item.isSelected
        } else {
            titleTextView.text = item.text.toI18N(itemView.context)
            creditCountTextView.text = item.credit.toI18N(itemView.context)
            selectedIconView.isSelected = item.isSelected
        }
    }
}
