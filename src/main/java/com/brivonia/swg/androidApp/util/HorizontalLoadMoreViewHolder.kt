/*
 * Holds the load-more row in a RecyclerView, inflating its layout through the supplied function.
 */
package com.brivonia.swg.androidApp.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder

class HorizontalLoadMoreViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(inflater.invoke(R.layout.item_horizontal_loadmore)),
    NoPayloadItemViewHolder<LoadMoreItem> {

    init {
        // Only a staggered grid's params are changed, so the row spans every column there; other
        // layout managers keep their params as they are.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            itemView.layoutParams = params
        }
    }

    /**
     * Nothing to bind, since LoadMoreItem is a single object with no fields.
     */
    override fun bind(item: LoadMoreItem) {
    }
}
