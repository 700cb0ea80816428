/*
 * Builds the view holder for editing header rows in the payment list. The holder receives a lambda
 * that inflates the layout resource it passes, using the list as parent but leaving the view
 * detached.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class EditingHeaderItemBuilder(override val itemClass: Class<PaymentViewItem.EditingHeader>) :
    GeneralItemBuilder<PaymentViewItem.EditingHeader, PaymentViewItem.Payload> {
    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GeneralItemViewHolder<PaymentViewItem.EditingHeader, PaymentViewItem.Payload> =
        PaymentEditingHeaderViewHolder {
            // The view is returned detached, because RecyclerView, not the inflater, adds item
            // views to the list.
            layoutInflater.inflate(it, parent, false)
        }
}
