/*
 * Shows the id, status and credit of a created order row in the meal checkout list. All three
 * values are rebound on every call, whatever payload arrives.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutCreatedInfoBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutCreatedInfoViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_checkout_created_info)),
    GeneralItemViewHolder<MealCheckoutViewItem.CreatedInfo, MealCheckoutViewItem.Payload> {

    private val binding: ItemMealCheckoutCreatedInfoBinding =
        ItemMealCheckoutCreatedInfoBinding.bind(itemView)

    override fun bind(item: MealCheckoutViewItem.CreatedInfo, payload: MealCheckoutViewItem.Payload?) =
        binding.run {
            idTextView.bindI18N(item.id)
            // The mapping does not follow the view names: status goes into descriptionTextView and
            // credit goes into quantityTextView.
            descriptionTextView.bindI18N(item.status)
            quantityTextView.bindI18N(item.credit)
        }
}
