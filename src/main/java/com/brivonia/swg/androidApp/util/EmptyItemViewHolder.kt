/*
 * Holder for the item_empty row: the given inflater builds the view from the layout id, the
 * binding is taken once, and bind shows the title.
 */
package com.brivonia.swg.androidApp.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemEmptyBinding
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder

class EmptyItemViewHolder(inflater: (Int) -> View) : RecyclerView.ViewHolder(
    inflater(R.layout.item_empty)
), NoPayloadItemViewHolder<EmptyItem> {
    private val binding = ItemEmptyBinding.bind(itemView)

    override fun bind(item: EmptyItem) {
        binding.descriptionTextView.setText(item.title)
    }
}
