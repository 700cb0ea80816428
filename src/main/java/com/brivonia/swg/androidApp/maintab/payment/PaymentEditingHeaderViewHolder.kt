/*
 * Renders the header shown while editing a payment: an optional branch name, the product title,
 * and a content title with its description, all localized from one EditingHeader item.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentEditingHeaderBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentEditingHeaderViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_payment_editing_header)),
    GeneralItemViewHolder<PaymentViewItem.EditingHeader, PaymentViewItem.Payload> {

    private val binding = ItemPaymentEditingHeaderBinding.bind(itemView)

    override fun bind(item: PaymentViewItem.EditingHeader, payload: PaymentViewItem.Payload?) {
        // Visibility is set on every bind, so a recycled row that showed a branch name hides it
        // again when the next item has none.
        binding.branchNameTextView.bindVisible(item.branchName != null)
        binding.branchNameTextView.bindI18N(item.branchName)
        binding.titleTextView.bindI18N(item.productName)
        binding.contentTitleTextView.bindI18N(item.contentTitle)
        binding.contentDescriptionTextView.bindI18N(item.contentDescription)
    }
}
