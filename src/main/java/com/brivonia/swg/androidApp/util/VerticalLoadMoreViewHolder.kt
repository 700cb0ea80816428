/*
 * View holder for the load-more row of a vertical list. Its bind does nothing, so the row shows
 * only its inflated layout. In a staggered grid, the row is marked full-span once, when the holder
 * is constructed.
 */
package com.brivonia.swg.androidApp.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder

class VerticalLoadMoreViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_vertical_loadmore)),
    NoPayloadItemViewHolder<LoadMoreItem> {


    init {
        // Let the load-more item span all columns of a staggered grid
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true

            // Assigning the params again makes the view request a new layout with the full-span
            // flag.
            itemView.layoutParams = layoutParams
        }


    }

    override fun bind(item: LoadMoreItem) {

    }
}
