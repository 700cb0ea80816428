/*
 * Binds the heading row of a meal option group: a title and a required-text label, both converted
 * to display text with the view's context.
 */
package com.brivonia.swg.androidApp.maintab.meal.option

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealOptionTitleBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewItem.Title

class MealOptionTitleViewHolder(
    inflater: (Int) -> View,
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_option_title)),
    GeneralItemViewHolder<Title, MealOptionViewItem.Payload> {

    private val binding = ItemMealOptionTitleBinding.bind(itemView)

    override fun bind(item: Title, payload: MealOptionViewItem.Payload?) = binding.run {
        titleTextView.text = item.title.toI18N(itemView.context)
        requiredTextView.text = item.requiredText.toI18N(itemView.context)
        // The label gets the error color when the item asks for a warning and the gray text color
        // otherwise. Setting the color on every bind keeps a recycled holder from showing a stale
        // warning.
        requiredTextView.setTextColor(
            if (item.showWarning) itemView.context.getColor(R.color.error)
            else itemView.context.getColor(R.color.textGray)
        )
    }
}
