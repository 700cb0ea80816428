/*
 * Builds an empty-state row from the view the inflater returns for the reserve empty layout. If
 * the row sits in a staggered grid, it is stretched across every column. Binding does nothing
 * because the row shows only fixed content.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemReserveEmtpyBinding
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem

/**
 * Full-width empty-state row for the reserve section; a tap on it calls onExploreClick.
 */
class ReserveEmptyViewHolder(
    inflater: (Int) -> View,
    onExploreClick: () -> Unit
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_reserve_emtpy)
), GeneralItemViewHolder<ClassViewItem.Reserve.Empty, ClassViewItem.Payload> {

    private val binding = ItemReserveEmtpyBinding.bind(itemView)

    init {
        // The type check leaves rows alone when they are not laid out by a staggered grid, so the
        // cast below cannot fail.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            // Reassigning the params makes the view request a new layout, which applies the full
            // span.
            itemView.layoutParams = params
        }
        itemView.setOnClickListener { onExploreClick() }
    }

    override fun bind(item: ClassViewItem.Reserve.Empty, payload: ClassViewItem.Payload?) {
    }
}
