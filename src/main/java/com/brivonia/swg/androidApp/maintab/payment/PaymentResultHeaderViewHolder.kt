/*
 * Renders the header of a payment result: the localized title plus a status icon chosen from the
 * item's Success, Failed or Timeout status.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentResultHeaderBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentResultHeaderViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_payment_result_header)),
    GeneralItemViewHolder<PaymentViewItem.ResultHeader, PaymentViewItem.Payload> {

    private val binding = ItemPaymentResultHeaderBinding.bind(itemView)

    override fun bind(item: PaymentViewItem.ResultHeader, payload: PaymentViewItem.Payload?) {
        binding.statusTextView.bindI18N(item.title)

        binding.statusImageView.setImageResource(
            when (item.status) {
                PaymentViewItem.ResultHeader.Status.Success -> R.drawable.ic_payment_status_success
                PaymentViewItem.ResultHeader.Status.Failed -> R.drawable.ic_payment_status_failed
                PaymentViewItem.ResultHeader.Status.Timeout -> R.drawable.ic_payment_status_timeout
            }
        )
    }
}
