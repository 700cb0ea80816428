/*
 * Shows the description text of a meal checkout row using the item_meal_description layout. The
 * payload is ignored, so each bind sets the text again from item.desc.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealDescriptionBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutDescriptionViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(inflater(R.layout.item_meal_description)),
    GeneralItemViewHolder<MealCheckoutViewItem.Description, MealCheckoutViewItem.Payload> {

    private val binding: ItemMealDescriptionBinding =
        ItemMealDescriptionBinding.bind(itemView)

    override fun bind(item: MealCheckoutViewItem.Description, payload: MealCheckoutViewItem.Payload?) {
        // This is the only view bound. The text is replaced on every call, so a recycled holder
        // never shows the previous description.
        binding.descriptionTextView.bindI18N(item.desc)
    }
}
