/*
 * Shows a date separator row in the explore list, inflating item_date_line once and rewriting its
 * text on every bind.
 */
package com.brivonia.swg.androidApp.maintab.explore

import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemDateLineBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.explore.ExploreViewItem

internal class DateLineViewHolder(inflater: ViewInflater)
    : RecyclerView.ViewHolder(inflater(R.layout.item_date_line)),
    NoPayloadItemViewHolder<ExploreViewItem.DateLine> {

    private val binding = ItemDateLineBinding.bind(itemView)

    override fun bind(item: ExploreViewItem.DateLine) {
        with (binding) {
            // The date text becomes a displayable string through toI18N, which needs the row's own
            // context.
            dateTextView.text = item.dateText.toI18N(itemView.context)
        }
    }
}
