/*
 * Binds an editable reminder field, either a comment or an estimated time, in the checkout list.
 * Each edit is reported through onTextChanged, tagged with the reminder type of the item bound
 * last. The holder acts as its own TextWatcher, registered once in init. bind updates
 * reminderType, icon and hint, and rewrites the text only when it differs from the model, with the
 * watcher detached while it does so. As a result, typing is reported but values pushed in from the
 * model are not echoed back.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutEditReminderBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem.EditReminder.ReminderType

class MealCheckoutEditReminderHolder(
    inflater: (Int) -> View,
    private val onTextChanged: (reminderType: ReminderType, text: String) -> Unit
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_checkout_edit_reminder)),
    GeneralItemViewHolder<MealCheckoutViewItem.EditReminder, MealCheckoutViewItem.Payload>,
    TextWatcher {

    private val binding: ItemMealCheckoutEditReminderBinding =
        ItemMealCheckoutEditReminderBinding.bind(itemView)

    /**
     * Read by afterTextChanged and reassigned on every bind, so edits in a recycled field are
     * tagged with the current row's type.
     */
    private lateinit var reminderType: ReminderType

    init {
        // Registered once for the holder's lifetime. bind only removes it briefly around setText
        // and adds it back.
        binding.reminderEditText.addTextChangedListener(this)
    }

    override fun bind(item: MealCheckoutViewItem.EditReminder, payload: MealCheckoutViewItem.Payload?) {
        binding.run {
            reminderType = item.reminderType

            // The icon and hint are set on every bind, so a recycled holder shows this reminder's.
            val iconRes = when (item.reminderType) {
                ReminderType.Comment -> R.drawable.ic_comment
                ReminderType.EstimatedTime -> R.drawable.ic_clock
            }
            reminderIconImageView.setImageResource(iconRes)

            reminderInputLayout.hint = item.placeholder.toI18N(itemView.context)

            // Detach the watcher so setting the text programmatically is not reported as user input
            if (item.reminder != reminderEditText.text.toString()) {
                reminderEditText.removeTextChangedListener(this@MealCheckoutEditReminderHolder)
                // Reached only when the texts differ. For example, with model "abc" and field
                // "abc" this is skipped, so a model echoing what the user just typed does not
                // replace the field's contents mid-edit.
                reminderEditText.setText(item.reminder)
                reminderEditText.addTextChangedListener(this@MealCheckoutEditReminderHolder)
            }
        }
    }

    /**
     * This callback and onTextChanged are required by TextWatcher but deliberately empty. Only
     * afterTextChanged reports anything.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The full field text is read instead of s, and a null text is sent as an empty string.
        onTextChanged(reminderType, binding.reminderEditText.text?.toString() ?: "")
    }
}
