/*
 * Shows the class header with its quantity text, an empty-state label, and an info button that
 * opens a popup menu of share, record and buy options. The chosen option is passed to onInfoClick,
 * and bind updates only the two text views from the header item.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemClassHeaderBinding
import com.brivonia.swg.androidApp.util.OptionMenu
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.configMenu
import com.brivonia.swg.androidApp.util.showMenu
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem

class ClassHeaderViewHolder(onInfoClick: (OptionMenu) -> Unit, inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_class_header)),
    GeneralItemViewHolder<ClassViewItem.Header, ClassViewItem.Payload> {

    val binding = ItemClassHeaderBinding.bind(itemView)

    init {
        // Like the bonus list row, the header spans every column of a staggered grid and keeps
        // other layout params unchanged.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            itemView.layoutParams = (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                isFullSpan = true
            }
        }
        binding.infoButton.setOnClickListener {
            // A new popup is built on each tap, anchored to the info button.
            ListPopupWindow(itemView.context, null, R.attr.listPopupWindowStyle).configMenu(
                LayoutInflater.from(itemView.context)
            ) {
                anchorView = binding.infoButton
                setOptions(OptionMenu.Share, OptionMenu.Record, OptionMenu.Buy)
                onClick = {
                    onInfoClick(OptionMenu.values()[it])
                }
            }.showMenu()
        }
    }

    override fun bind(item: ClassViewItem.Header, payload: ClassViewItem.Payload?) {
        binding.quantityTextView.bindI18N(item.info)
        binding.noQuantityTextView.visibility = if (item.isEmpty) View.VISIBLE else View.GONE
    }
}
