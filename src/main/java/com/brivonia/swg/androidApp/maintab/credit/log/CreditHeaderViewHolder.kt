/*
 * Row view holder for the credit header in the credit log list. It inflates item_credit_header and
 * binds the header's data to the credit info view.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemCreditHeaderBinding
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.credit.CreditLogViewItem

class CreditHeaderViewHolder(inflater: (Int) -> View)
: RecyclerView.ViewHolder(inflater(R.layout.item_credit_header)),
    GeneralItemViewHolder<CreditLogViewItem.Header, CreditLogViewItem.Payload> {
    private val binding = ItemCreditHeaderBinding.bind(itemView)

    /**
     * The payload is ignored, so a partial update rebinds the whole header data exactly as a full
     * bind does.
     */
    override fun bind(item: CreditLogViewItem.Header, payload: CreditLogViewItem.Payload?) {
        binding.creditInfoView.bind(item.data)
    }
}
