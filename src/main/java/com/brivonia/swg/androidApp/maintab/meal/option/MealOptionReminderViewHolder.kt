/*
 * Shows an editable reminder text for a meal option and reports each edit upstream as a plain
 * string. The holder is its own TextWatcher and is attached once in init. Bind rewrites the field
 * only when the model's text differs from what the field already shows.
 */
package com.brivonia.swg.androidApp.maintab.meal.option

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealOptionAmountReminderBinding
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem.Reminder

internal class MealOptionReminderViewHolder(
    inflater: (Int) -> View,
    private val onTextChanged: (String) -> Unit,
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_option_amount_reminder)),
    GeneralItemViewHolder<Reminder, MealOptionViewItem.Payload>,
    TextWatcher {

    private val binding = ItemMealOptionAmountReminderBinding.bind(itemView)

    init {
        binding.reminderEditText.addTextChangedListener(this)
    }

    override fun bind(item: Reminder, payload: MealOptionViewItem.Payload?) {
        with(binding) {
            // When the model just echoes back what the user typed, nothing is rewritten. For
            // example, typing "ab" sends "ab", and rebinding with "ab" leaves the field and its
            // cursor alone.
            if (item.reminder != "${reminderEditText.text}") {
                // Detach the watcher so setting the text doesn't report it back as user input
                reminderEditText.removeTextChangedListener(this@MealOptionReminderViewHolder)
                reminderEditText.setText(item.reminder)
                reminderEditText.addTextChangedListener(this@MealOptionReminderViewHolder)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every change, including each typed character, so the callback may fire many times
     * per edit.
     */
    override fun afterTextChanged(s: Editable?) {
        // A null text falls back to an empty string, so the callback never receives null.
        onTextChanged(binding.reminderEditText.text?.toString() ?: "")
    }
}
