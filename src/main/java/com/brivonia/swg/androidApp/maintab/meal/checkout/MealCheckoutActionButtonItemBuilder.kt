/*
 * Builds view holders for ActionButton rows in the checkout list. Each holder gets a
 * layout-inflating lambda and the view model's onClickActionButton, so taps go straight to the
 * view model.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutActionButtonItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.ActionButton>,
    private val activity: MealCheckoutActivity,
) : GeneralItemBuilder<MealCheckoutViewItem.ActionButton, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.ActionButton, MealCheckoutViewItem.Payload> {
        // The bound reference reads activity.viewModel at creation time. Passing attachToRoot
        // false lets the RecyclerView attach the inflated view itself.
        return MealCheckoutActionButtonViewHolder(
            { layoutInflater.inflate(it, parent, false) },
            activity.viewModel::onClickActionButton
        )
    }
}
