/*
 * Row view holder for the bonus log's section header. It only inflates item_bonus_log_header and
 * keeps no binding, because the layout shows nothing taken from the item.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.credit.BonusLogViewModel

class BonusLogHeaderViewHolder(inflater: (Int) -> View)
    : RecyclerView.ViewHolder(inflater(R.layout.item_bonus_log_header)),
    NoPayloadItemViewHolder<BonusLogViewModel.ListItem.LogHeader> {
    override fun bind(item: BonusLogViewModel.ListItem.LogHeader) {
        // Static layout; nothing to bind.
    }
}
