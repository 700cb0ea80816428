/*
 * Shows the bonus list's header row by inflating a fixed layout; binding reads nothing from the
 * header item.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem

class ClassBonusHeaderViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_class_bonus_header)),
    NoPayloadItemViewHolder<ClassViewItem.BonusList.BonusViewItem.Header> {

    /**
     * The header carries no data, so rebinding leaves the view unchanged.
     */
    override fun bind(item: ClassViewItem.BonusList.BonusViewItem.Header) {
        //nothing to do.
    }
}
