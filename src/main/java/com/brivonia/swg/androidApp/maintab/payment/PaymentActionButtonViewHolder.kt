/*
 * Renders the payment screen's action button row through the shared item-holder contract for
 * ActionButton items. The click callback is wired once at construction, while bind refreshes the
 * button's state and label each time the row is reused.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentActionButtonBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentActionButtonViewHolder(
    inflater: (Int) -> View,
    onClick: () -> Unit
) :
    RecyclerView.ViewHolder(inflater(R.layout.item_payment_action_button)),
    GeneralItemViewHolder<PaymentViewItem.ActionButton, PaymentViewItem.Payload> {

    private val binding = ItemPaymentActionButtonBinding.bind(itemView)

    init {
        // The listener carries no item data, so the callback is invoked the same way whichever
        // item was last bound.
        binding.button.setOnClickListener {
            onClick()
        }
    }

    override fun bind(item: PaymentViewItem.ActionButton, payload: PaymentViewItem.Payload?) {
        binding.button.bindState(item.buttonState)
        binding.button.bindI18N(item.buttonText)
    }
}
