/*
 * Row view holder that shows one bonus log entry in the item_credit_log layout. It fills the
 * title, date and change amount with localised text.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemCreditLogBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.credit.BonusLogViewModel

class BonusLogViewHolder(inflater: (Int) -> View)
    : RecyclerView.ViewHolder(inflater(R.layout.item_credit_log)),
    NoPayloadItemViewHolder<BonusLogViewModel.ListItem.Log> {
    private val binding = ItemCreditLogBinding.bind(itemView)

    override fun bind(item: BonusLogViewModel.ListItem.Log) {
        // The row is disabled and its dropdown arrow and detail group are hidden, so this layout
        // shows bonus logs as plain, non-expandable entries. These properties are set again on
        // each bind.
        itemView.isEnabled = false
        binding.titleTextView.text = item.titleText.toI18N(itemView.context)
        binding.timestampTextView.text = item.dateText.toI18N(itemView.context)
        binding.deltaQuantityTextView.text = item.deltaText.toI18N(itemView.context)
        binding.dropdownImageView.isVisible = false
        binding.detailGroup.isVisible = false
    }

}
