package com.brivonia.swg.shared.viewModel.payment

import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.util.ButtonState

/**
 * Rows of the payment screen. The input, price and button rows occur once per list, so they stay
 * the same row while their texts change.
 */
sealed class PaymentViewItem : Diffable<PaymentViewItem, PaymentViewItem.Payload> {

    /**
     * No constants, so a change payload list here can only be empty.
     */
    enum class Payload

    /**
     * branchName is null for products that are not tied to a branch.
     */
    data class EditingHeader(
        val branchName: TextInfo?,
        val productName: TextInfo,
        val contentTitle: TextInfo,
        val contentDescription: TextInfo
    ) : PaymentViewItem()

    /**
     * Distinct keys keep otherwise identical separators unequal.
     */
    data class Separator(val key: String) : PaymentViewItem()

    data class DescriptionItem(
        val key: String,
        val name: TextInfo,
        val value: TextInfo
    ) : PaymentViewItem() {
        /**
         * Matched by key, so a changed value rebinds the same row.
         */
        override fun isSameItem(item: PaymentViewItem): Boolean =
            item is DescriptionItem && item.key == key
    }

    data class TotalPriceItem(
        val title: TextInfo,
        val value: TextInfo,
        val unit: TextInfo
    ) : PaymentViewItem() {
        override fun isSameItem(item: PaymentViewItem): Boolean = item is TotalPriceItem
    }

    data class ResultHeader(
        val branchName: TextInfo?,
        val title: TextInfo,
        val status: Status
    ) : PaymentViewItem() {
        enum class Status {
            Success,
            Failed,
            Timeout
        }
    }

    /**
     * One instance with a fixed title.
     */
    object ReceiptCarrierItem : PaymentViewItem() {
        val title: TextInfo = TextInfo.I18N("receipt_carrier_title")
    }

    data class ActionButton(
        val buttonText: TextInfo,
        val buttonState: ButtonState
    ) : PaymentViewItem() {
        override fun isSameItem(item: PaymentViewItem): Boolean = item is ActionButton
    }

    /**
     * The quantity field. useSelect shows a picker of the price tiers instead of free typing, and
     * descriptionText is the error under the field.
     */
    data class TextInput(
        val hint: TextInfo,
        val useSelect: Boolean,
        val isConfirming: Boolean,
        val text: TextInfo,
        val descriptionText: TextInfo?,
        val showTimes: Boolean
    ) : PaymentViewItem() {
        /**
         * One quantity field per list; its text, error and mode change on the same row.
         */
        override fun isSameItem(item: PaymentViewItem): Boolean = item is TextInput
    }
}
