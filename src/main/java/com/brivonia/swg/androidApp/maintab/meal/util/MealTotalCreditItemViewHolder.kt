/*
 * Shows the total meal credit as localized text in a recycled list row; the caller passes a
 * function that inflates the row layout from its resource id.
 */
package com.brivonia.swg.androidApp.maintab.meal.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealTotalCreditBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.TextInfo

open class MealTotalCreditItemViewHolder(
    inflater: (Int) -> View
) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_total_credit)) {

    private val binding = ItemMealTotalCreditBinding.bind(itemView)

    fun bindCredit(credit: TextInfo) {
        binding.creditCountTextView.text = credit.toI18N(itemView.context)
    }
}
