/*
 * Shows a checkout action button with an optional reminder line under it. The click listener is
 * set once in init and reads the action field that each bind replaces, so a click reports the
 * action of the item bound last. The payload is ignored, so every bind redraws the whole row.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutActionButtonBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem
import com.brivonia.swg.shared.viewModel.util.ButtonState

class MealCheckoutActionButtonViewHolder(
    inflater: (Int) -> View,
    onClick: (MealCheckoutViewItem.ActionButton.Action) -> Unit
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_checkout_action_button)),
    GeneralItemViewHolder<MealCheckoutViewItem.ActionButton, MealCheckoutViewItem.Payload> {

    /**
     * This field is lateinit, so a click that arrives before the first bind would throw.
     */
    private lateinit var action: MealCheckoutViewItem.ActionButton.Action

    private val binding: ItemMealCheckoutActionButtonBinding =
        ItemMealCheckoutActionButtonBinding.bind(itemView)

    init {
        binding.button.setOnClickListener {
            onClick(action)
        }
    }

    override fun bind(item: MealCheckoutViewItem.ActionButton, payload: MealCheckoutViewItem.Payload?) =
        binding.run {
            action = item.action

            button.bindState(item.buttonState)

            button.bindI18N(item.action.buttonText)
            // GONE rather than INVISIBLE, so a null reminder takes up no space under the button.
            reminderTextView.visibility = if (item.reminder != null) View.VISIBLE else View.GONE
            reminderTextView.bindI18N(item.reminder)

            // Disabled gives grey reminder text and any other state gives black. Both branches set
            // the colour, so a recycled row never keeps the previous colour.
            if (item.buttonState == ButtonState.Disabled)
                reminderTextView.setTextColor(itemView.context.getColor(R.color.textGray))
            else
                reminderTextView.setTextColor(itemView.context.getColor(R.color.textBlack))
        }
}
