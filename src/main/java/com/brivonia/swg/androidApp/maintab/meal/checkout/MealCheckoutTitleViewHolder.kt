/*
 * Row holder for the checkout heading. It inflates its own title layout, and on each bind it hands
 * the item's title to bindI18N on the text view, ignoring any payload.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealCheckoutTitleBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutTitleViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_meal_checkout_title)
), GeneralItemViewHolder<MealCheckoutViewItem.Title, MealCheckoutViewItem.Payload> {

    /**
     * Created once from itemView and reused for every later bind of this recycled holder.
     */
    private val binding: ItemMealCheckoutTitleBinding = ItemMealCheckoutTitleBinding.bind(itemView)

    override fun bind(item: MealCheckoutViewItem.Title, payload: MealCheckoutViewItem.Payload?) {
        binding.titleTextView.bindI18N(item.title)
    }
}
