/*
 * Creates view holders for DateSelection rows. Each holder receives an inflation lambda and the
 * view model's clickSelectPeriod, so period selection on these rows is handled by the view model.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutDateSelectionItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.DateSelection>,
    private val activity: MealCheckoutActivity,
) : GeneralItemBuilder<MealCheckoutViewItem.DateSelection, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.DateSelection, MealCheckoutViewItem.Payload> {
        // activity.viewModel is read when each holder is created. That first read may construct
        // the view model through its factory if nothing has accessed it yet.
        return MealCheckoutDateSelectionItemViewHolder(
            { layoutInflater.inflate(it, parent, false) },
            activity.viewModel::clickSelectPeriod
        )
    }
}
