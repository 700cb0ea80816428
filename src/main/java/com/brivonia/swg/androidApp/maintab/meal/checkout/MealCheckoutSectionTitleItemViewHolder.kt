/*
 * Row holder for a checkout section heading, built on the shared meal section-title view. Each
 * bind passes the item's title to bindTitle and ignores the payload, so the title is redrawn every
 * time.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.View
import com.brivonia.swg.androidApp.maintab.meal.util.MealSectionTitleItemViewHolder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutSectionTitleItemViewHolder(
    inflater: (Int) -> View
) : MealSectionTitleItemViewHolder(inflater),
    GeneralItemViewHolder<MealCheckoutViewItem.SectionTitle, MealCheckoutViewItem.Payload> {

    override fun bind(item: MealCheckoutViewItem.SectionTitle, payload: MealCheckoutViewItem.Payload?) {
        bindTitle(item.title, 0)
    }
}
