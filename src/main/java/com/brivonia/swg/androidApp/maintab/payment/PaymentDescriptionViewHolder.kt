/*
 * Renders one name/value line of the payment details for DescriptionItem entries, using two
 * localized text views.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentDescriptionBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentDescriptionViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_payment_description)),
    GeneralItemViewHolder<PaymentViewItem.DescriptionItem, PaymentViewItem.Payload> {

    private val binding = ItemPaymentDescriptionBinding.bind(itemView)

    /**
     * The payload is ignored, so partial and full updates both rebind the name and the value.
     */
    override fun bind(item: PaymentViewItem.DescriptionItem, payload: PaymentViewItem.Payload?) {
        binding.titleTextView.bindI18N(item.name)
        binding.descriptionTextView.bindI18N(item.value)
    }
}
