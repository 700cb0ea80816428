/*
 * Shows a nested list of bonuses as one row of the outer list. Its own GeneralItemAdapter knows
 * two builders, one making header rows and one making bonus rows that forward taps to
 * onBonusClick. Each bind hands the bonus list's items to that inner adapter, so the outer holder
 * does no per-row work itself.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemClassBonusListBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem

class ClassBonusListViewHolder(inflater: (Int) -> View, val onBonusClick: (Me.Bonus) -> Unit) :
    RecyclerView.ViewHolder(inflater(R.layout.item_class_bonus_list)),
    GeneralItemViewHolder<ClassViewItem.BonusList, ClassViewItem.Payload> {

    private val binding = ItemClassBonusListBinding.bind(itemView)

    /**
     * Although declared lazy, the adapter is built during init, where it is attached to the inner
     * RecyclerView.
     */
    private val adapter by lazy {
        GeneralItemAdapter(
            LayoutInflater.from(itemView.context), true, null, *arrayOf<GeneralItemBuilder<*, *>>(
                object : GeneralItemBuilder<ClassViewItem.BonusList.BonusViewItem.Header, Unit> {
                    override val itemClass = ClassViewItem.BonusList.BonusViewItem.Header::class.java

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<ClassViewItem.BonusList.BonusViewItem.Header, Unit> {
                        // Child views are inflated against the given parent without being
                        // attached, leaving attachment to the RecyclerView.
                        return ClassBonusHeaderViewHolder { layoutInflater.inflate(it, parent, false) }
                    }
                },
                object : GeneralItemBuilder<ClassViewItem.BonusList.BonusViewItem.Bonus, Unit> {
                    override val itemClass = ClassViewItem.BonusList.BonusViewItem.Bonus::class.java

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<ClassViewItem.BonusList.BonusViewItem.Bonus, Unit> {
                        return ClassBonusListItemViewHolder({ layoutInflater.inflate(it, parent, false) }, onBonusClick)
                    }
                },
            )
        )
    }

    init {
        // When the outer list uses a staggered grid, the row is widened to span every column; with
        // other layout params it is left as is.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            itemView.layoutParams = (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                isFullSpan = true
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun bind(item: ClassViewItem.BonusList, payload: ClassViewItem.Payload?) {
        // The payload is ignored, so even a partial update passes the whole bonus list to the
        // inner adapter again.
        adapter.setDiffableItems(item.items, false)
    }
}
