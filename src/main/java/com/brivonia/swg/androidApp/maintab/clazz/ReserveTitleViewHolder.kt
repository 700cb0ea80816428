/*
 * Title row for the reserve section: its view comes from the inflater, it spans every column when
 * laid out by a staggered grid, and bind is empty because the title comes from the layout itself.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem

class ReserveTitleViewHolder(
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_reserve_title)
), GeneralItemViewHolder<ClassViewItem.ReserveTitle, ClassViewItem.Payload> {

    init {
        // Only staggered-grid params carry isFullSpan, so params of any other type are left
        // unchanged.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            itemView.layoutParams = params
        }
    }

    override fun bind(item: ClassViewItem.ReserveTitle, payload: ClassViewItem.Payload?) {
    }
}
