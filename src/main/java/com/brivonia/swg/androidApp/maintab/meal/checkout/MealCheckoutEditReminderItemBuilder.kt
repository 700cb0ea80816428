/*
 * Creates view holders for EditReminder rows. Each holder receives an inflation lambda and the
 * view model's onTextChange, so text edits in these rows are forwarded to the view model.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutEditReminderItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.EditReminder>,
    private val activity: MealCheckoutActivity,
) : GeneralItemBuilder<MealCheckoutViewItem.EditReminder, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.EditReminder, MealCheckoutViewItem.Payload> {
        // The bound reference captures the view model instance current at holder creation, which
        // is the single instance held by the activity.
        return MealCheckoutEditReminderHolder(
            { layoutInflater.inflate(it, parent, false) },
            activity.viewModel::onTextChange
        )
    }
}
