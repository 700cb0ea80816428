/*
 * Renders a meal date-selection row: a text field with the chosen date, plus an icon and hint that
 * depend on whether the row is a period or a single date. bindItem records that kind, and the tap
 * handler later passes it to the caller's callback.
 */
package com.brivonia.swg.androidApp.maintab.meal.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealDateSelectionBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.TextInfo

open class DateSelectionItemViewHolder(
    inflater: (Int) -> View,
    onClick: (isPeriod: Boolean) -> Unit
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_date_selection)) {

    private val binding = ItemMealDateSelectionBinding.bind(itemView)

    /**
     * Stays null until bindItem runs, so taps before the first bind are dropped.
     */
    private var isPeriod: Boolean? = null

    init {
        binding.blockView.setOnClickListener {
            this.isPeriod?.let { isPeriod -> onClick(isPeriod) }
        }
    }

    fun bindItem(
        isPeriod: Boolean,
        selectedDate: TextInfo,
        partialUpdate: Boolean
    ) {
        this.isPeriod = isPeriod
        // The icon and hint keep whatever the last full bind set, so a partial update is correct
        // only while the row kind is unchanged.
        if (partialUpdate) {
            // Partial updates only refresh the displayed date
            binding.editText.setText(selectedDate.toI18N(itemView.context))
        } else {
            binding.editText.setText(selectedDate.toI18N(itemView.context))

            if (isPeriod) {
                binding.iconImageView.setImageResource(R.drawable.ic_clock)
                binding.inputLayout.hint = itemView.context.getString(R.string.order_period_title)
            } else {
                binding.iconImageView.setImageResource(R.drawable.ic_calendar)
                binding.inputLayout.hint = itemView.context.getString(R.string.get_order_date_title)
            }
        }
    }
}
