/*
 * Creates the view holder for the payment list's action button row. The holder gets a function
 * that inflates a given layout into the list without attaching it, and its click callback is wired
 * to the view model's checkout handler.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class ActionButtonItemBuilder(
    override val itemClass: Class<PaymentViewItem.ActionButton>,
    private val activity: PaymentActivity
) :
    GeneralItemBuilder<PaymentViewItem.ActionButton, PaymentViewItem.Payload> {
    /**
     * The bound reference reads activity.viewModel each time a holder is created, so the
     * activity's view model is resolved by that point.
     */
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<PaymentViewItem.ActionButton, PaymentViewItem.Payload> =
        PaymentActionButtonViewHolder(
            { layoutInflater.inflate(it, parent, false) },
            activity.viewModel::onCheckoutButtonClicked
        )
}
