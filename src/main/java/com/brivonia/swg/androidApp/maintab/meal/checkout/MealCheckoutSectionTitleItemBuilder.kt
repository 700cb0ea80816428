/*
 * Creates view holders for SectionTitle rows in the checkout list. The holder receives only a
 * lambda that inflates its layout against the list without attaching it.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutSectionTitleItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.SectionTitle>
) : GeneralItemBuilder<MealCheckoutViewItem.SectionTitle, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.SectionTitle, MealCheckoutViewItem.Payload> {
        // With attachToRoot false, the inflated view takes its layout params from parent while the
        // RecyclerView does the attaching.
        return MealCheckoutSectionTitleItemViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
