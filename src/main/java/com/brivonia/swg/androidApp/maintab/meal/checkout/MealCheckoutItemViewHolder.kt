/*
 * Row holder for a selectable checkout entry. The checkbox and row click listeners are attached
 * once, at construction, and report the localID that bind stores, so a click always reports the
 * item bound last. A bind with no payload redraws every field, while a bind with a payload
 * refreshes only the checkbox.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutItemViewHolder(
    inflater: (Int) -> View,
    onClickCheckbox: (String?) -> Unit,
    onClickItem: (String?) -> Unit
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_meal_checkout)
), GeneralItemViewHolder<MealCheckoutViewItem.Item, MealCheckoutViewItem.Payload> {

    private val binding: ItemMealCheckoutBinding = ItemMealCheckoutBinding.bind(itemView)
    /**
     * Null until the first bind, so a click before then passes null to the callbacks.
     */
    private var localID: String? = null

    init {
        binding.checkbox.setOnClickListener { onClickCheckbox(localID) }

        itemView.setOnClickListener { onClickItem(localID) }
    }

    override fun bind(item: MealCheckoutViewItem.Item, payload: MealCheckoutViewItem.Payload?) {
        localID = item.localID
        // A disabled item is never clickable, whatever its clickable flag says.
        itemView.isClickable = if (item.enabled) item.clickable else false

        if (payload == null) {
            binding.checkbox.isEnabled = item.enabled
            binding.reminderTextView.isEnabled = item.enabled
            binding.amountTextView.isEnabled = item.enabled
            binding.nameTextView.isEnabled = item.enabled
            binding.creditCountTextView.isEnabled = item.enabled
            // A null selected hides the checkbox, while true or false shows it checked or
            // unchecked.
            binding.checkbox.visibility = if (item.selected == null) View.GONE else View.VISIBLE

            binding.checkbox.isSelected = item.selected == true

            binding.creditCountTextView.text = item.credit.toI18N(itemView.context)

            binding.nameTextView.text = item.title.toI18N(itemView.context)

            binding.reminderTextView.visibility = if (item.options == null) View.GONE else View.VISIBLE

            binding.reminderTextView.text = item.options.toI18N(itemView.context)

            binding.amountTextView.visibility = if (item.amount == null) View.GONE else View.VISIBLE

            binding.amountTextView.text = item.amount.toString()
        } else {
            binding.checkbox.visibility = if (item.selected == null) View.GONE else View.VISIBLE

            binding.checkbox.isSelected = item.selected == true
        }
    }
}
