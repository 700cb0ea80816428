/*
 * Fills one payment-log row from a PaymentLogViewItem.Item: it binds the title, quantity, date,
 * refund label and money texts, and picks the text colours from the item.
 */
package com.brivonia.swg.androidApp.maintab.payment.log

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentLogBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.log.PaymentLogViewItem

class PaymentLogViewHolder(inflater: (id: Int) -> View) : RecyclerView.ViewHolder(
    inflater(R.layout.item_payment_log)
), GeneralItemViewHolder<PaymentLogViewItem.Item, PaymentLogViewItem.Payload> {
    private val binding = ItemPaymentLogBinding.bind(itemView)

    /**
     * The payload argument is not read, so every call rebinds every field of the row.
     */
    override fun bind(
        item: PaymentLogViewItem.Item,
        payload: PaymentLogViewItem.Payload?
    ) = with(binding) {
        titleTextView.bindI18N(item.title)
        quantityTextView.bindI18N(item.quantityText)
        // A negative item shows its quantity in textGray and a positive one in textBlack, and the
        // money text below follows the same rule.
        quantityTextView.setTextColor(
            itemView.context.getColor(if (item.isNegative) R.color.textGray else R.color.textBlack)
        )
        dateTextView.bindI18N(item.dateText)
        // The refund label is visible only when labelText is non-null.
        refundTextView.bindVisible(item.labelText != null)
        refundTextView.bindI18N(item.labelText)
        moneyTextView.bindI18N(item.moneyQuantityText)
        moneyTextView.setTextColor(
            itemView.context.getColor(if (item.isNegative) R.color.textGray else R.color.textBlack)
        )
    }
}
