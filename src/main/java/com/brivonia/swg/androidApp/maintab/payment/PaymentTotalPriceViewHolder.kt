/*
 * Displays a total-price row by writing the item's title, value and unit into three text views
 * through bindI18N.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentTotalPriceBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentTotalPriceViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_payment_total_price)
), GeneralItemViewHolder<PaymentViewItem.TotalPriceItem, PaymentViewItem.Payload> {

    private val binding = ItemPaymentTotalPriceBinding.bind(itemView)

    /**
     * The payload is ignored, so every bind rewrites all three fields.
     */
    override fun bind(
        item: PaymentViewItem.TotalPriceItem,
        payload: PaymentViewItem.Payload?
    ) {
        binding.titleTextView.bindI18N(item.title)
        binding.quantityTextView.bindI18N(item.value)
        binding.unitTextView.bindI18N(item.unit)
    }
}
