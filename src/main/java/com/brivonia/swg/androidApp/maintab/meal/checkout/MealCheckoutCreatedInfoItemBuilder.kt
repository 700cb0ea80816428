/*
 * Creates view holders for CreatedInfo rows in the checkout list. No callbacks are wired, so the
 * holder depends solely on the inflation lambda supplied here.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutCreatedInfoItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.CreatedInfo>
) : GeneralItemBuilder<MealCheckoutViewItem.CreatedInfo, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.CreatedInfo, MealCheckoutViewItem.Payload> {
        // The lambda inflates into parent without attaching, leaving attachment of the returned
        // view to the RecyclerView.
        return MealCheckoutCreatedInfoViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
