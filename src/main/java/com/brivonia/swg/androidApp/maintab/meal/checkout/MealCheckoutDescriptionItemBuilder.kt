/*
 * Creates view holders for Description rows in the checkout list. The holder receives only a
 * lambda that inflates its layout into the list without attaching it.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutDescriptionItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.Description>
) : GeneralItemBuilder<MealCheckoutViewItem.Description, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.Description, MealCheckoutViewItem.Payload> {
        // attachToRoot false is required because the RecyclerView attaches item views itself.
        return MealCheckoutDescriptionViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
