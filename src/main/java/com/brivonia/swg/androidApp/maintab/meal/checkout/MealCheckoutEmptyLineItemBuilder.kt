/*
 * Creates view holders for EmptyLine rows in the checkout list. The holder takes only an inflation
 * lambda and no callbacks into the activity or view model.
 */
package com.brivonia.swg.androidApp.maintab.meal.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem

class MealCheckoutEmptyLineItemBuilder(
    override val itemClass: Class<MealCheckoutViewItem.EmptyLine>
) : GeneralItemBuilder<MealCheckoutViewItem.EmptyLine, MealCheckoutViewItem.Payload> {

    override fun createViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GeneralItemViewHolder<MealCheckoutViewItem.EmptyLine, MealCheckoutViewItem.Payload> {
        // Inflating with parent but attachToRoot false yields a detached view that the
        // RecyclerView attaches itself.
        return MealCheckoutEmptyLineViewHolder { layoutInflater.inflate(it, parent, false) }
    }
}
