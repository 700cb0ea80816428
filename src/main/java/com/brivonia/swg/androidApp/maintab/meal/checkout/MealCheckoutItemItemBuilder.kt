/*
 * Creates view holders for Item rows. Each holder gets an inflation lambda plus two view model
 * callbacks, onClickCheckbox and onClickItem, so the row's interactions reach the view model
 * separately.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutItemItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.Item>,
    private val activity: MealCheckoutActivity,
) : GeneralItemBuilder<MealCheckoutViewItem.Item, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.Item, MealCheckoutViewItem.Payload> {
        // The argument order matters: the checkbox callback comes before the item click callback,
        // matching the holder's constructor positions.
        return MealCheckoutItemViewHolder(
            { layoutInflater.inflate(it, parent, false) },
            activity.viewModel::onClickCheckbox,
            activity.viewModel::onClickItem
        )
    }
}
