package com.brivonia.swg.shared.viewModel.payment.log

import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo

sealed class PaymentLogViewItem : Diffable<PaymentLogViewItem, PaymentLogViewItem.Payload> {

    /**
     * No constants, so change payload lists here are always empty.
     */
    enum class Payload

    /**
     * One payment record; labelText (the refund label) is null when the payment was not refunded.
     */
    data class Item(
        val logId: Int,
        val title: TextInfo,
        val quantityText: TextInfo,
        val dateText: TextInfo,
        val moneyQuantityText: TextInfo,
        val isNegative: Boolean,
        val labelText: TextInfo?
    ) : PaymentLogViewItem() {
        /**
         * Matched by logId, so a record whose texts change keeps its row.
         */
        override fun isSameItem(item: PaymentLogViewItem): Boolean =
            item is Item && item.logId == logId
    }
}
