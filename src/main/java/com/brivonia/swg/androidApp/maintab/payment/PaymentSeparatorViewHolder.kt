/*
 * Supplies the divider row of the payment list: the inflated layout alone is the content, so bind
 * sets nothing.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentSepatatorBinding
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentSeparatorViewHolder(val inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_payment_sepatator)),
    GeneralItemViewHolder<PaymentViewItem.Separator, PaymentViewItem.Payload> {

    private val binding = ItemPaymentSepatatorBinding.bind(itemView)

    /**
     * An empty bind lets the separator go through the same GeneralItemViewHolder binding path as
     * the other payment rows.
     */
    override fun bind(item: PaymentViewItem.Separator, payload: PaymentViewItem.Payload?) {

    }
}
