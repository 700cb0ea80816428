/*
 * Row view holder for the credit header in the bonus log list. It inflates item_credit_header and
 * passes the header item's data to the credit info view in that layout.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemCreditHeaderBinding
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.credit.BonusLogViewModel

class BonusCreditHeaderViewHolder(inflater: (Int) -> View)
    : RecyclerView.ViewHolder(inflater(R.layout.item_credit_header)),
    NoPayloadItemViewHolder<BonusLogViewModel.ListItem.Header> {
    /**
     * The binding is created once per holder, so each bind only pushes new data into existing
     * views.
     */
    private val binding = ItemCreditHeaderBinding.bind(itemView)

    override fun bind(item: BonusLogViewModel.ListItem.Header) {
        binding.creditInfoView.bind(item.data)
    }
}
