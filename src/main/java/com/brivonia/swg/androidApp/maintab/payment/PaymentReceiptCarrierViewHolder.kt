/*
 * Renders the title row of the receipt carrier section in the payment list, binding only the
 * item's localized title.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentReceiptCarrierBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

/**
 * The inflater is also kept as a public property of the holder, besides being used once to create
 * the row view.
 */
class PaymentReceiptCarrierViewHolder(val inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_payment_receipt_carrier)),
    GeneralItemViewHolder<PaymentViewItem.ReceiptCarrierItem, PaymentViewItem.Payload> {

    private val binding = ItemPaymentReceiptCarrierBinding.bind(itemView)

    override fun bind(item: PaymentViewItem.ReceiptCarrierItem, payload: PaymentViewItem.Payload?) {
        binding.titleTextView.bindI18N(item.title)
    }
}
