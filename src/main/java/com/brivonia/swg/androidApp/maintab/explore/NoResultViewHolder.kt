/*
 * Shows the empty-result row: a message plus an illustration, where a true isSearch flag picks the
 * search-empty picture and false picks the class-empty one.
 */
package com.brivonia.swg.androidApp.maintab.explore

import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemNoResultBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.explore.ExploreViewItem

internal class NoResultViewHolder(inflater: ViewInflater) : RecyclerView.ViewHolder(
    inflater(R.layout.item_no_result)
), NoPayloadItemViewHolder<ExploreViewItem.NoResult> {

    private val binding = ItemNoResultBinding.bind(itemView)

    override fun bind(item: ExploreViewItem.NoResult) {
        binding.apply {
            noResultTextView.bindI18N(item.text)
            // The image is set on every bind, so a recycled row never keeps the other
            // illustration.
            noResultImageView.setImageResource(
                if (item.isSearch) R.drawable.ic_search_empty else R.drawable.ic_class_empty
            )
        }
    }
}
