/*
 * Renders one orderable meal in the order list: title, description, credit, image and an optional
 * ordered-amount badge. The holder stores the bound item's argument, and the click listener set in
 * init hands it to the onClick callback.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealOrderBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewModel
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewItem

class MealOrderItemViewHolder(inflater: (Int) -> View, onClick: (MealOptionViewModel.Argument) -> Unit) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_order)),
    GeneralItemViewHolder<MealOrderViewItem.OrderItem, MealOrderViewItem.Payload> {

    /**
     * Assigned on every bind. A tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var argument: MealOptionViewModel.Argument

    private val binding = ItemMealOrderBinding.bind(itemView)

    init {
        // The listener is attached once, but it reads the argument at tap time, so a recycled
        // holder always reports the item it was last bound to.
        itemView.setOnClickListener {
            onClick(argument)
        }
    }

    override fun bind(item: MealOrderViewItem.OrderItem, payload: MealOrderViewItem.Payload?) {
        argument = item.argument

        binding.apply {
            nameTextView.text = item.title.toI18N(itemView.context)
            descriptionTextView.text = item.description.toI18N(itemView.context)
            creditCountTextView.text = item.credit.toI18N(itemView.context)

            // Custom meals load the bundled drawable and other meals load their image URL. Both
            // are center-cropped, and each Glide load into the view replaces the view's earlier
            // request.
            if (item.isCustomMeal) {
                Glide.with(iconImageView)
                    .load(R.drawable.custom_meal_item_icon)
                    .transform(CenterCrop())
                    .into(iconImageView)
            }
            else {
                Glide.with(iconImageView)
                    .load(item.imageUrl)
                    .transform(CenterCrop())
                    .into(iconImageView)
            }

            orderAmountTextView.apply {
                // A null orderedAmount hides the badge. Any number, including 0, shows it.
                visibility =
                    if (item.orderedAmount == null)
                        View.GONE
                    else
                        View.VISIBLE

                // If the amount is null, the text is cleared as well as hidden, so a recycled row
                // keeps no old count.
                text = item.orderedAmount?.toString()
            }
        }
    }

}
