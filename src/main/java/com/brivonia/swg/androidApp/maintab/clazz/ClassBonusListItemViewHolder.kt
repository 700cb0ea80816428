/*
 * Renders one bonus row with its quantity and time text, and reports taps on the row to the
 * supplied callback along with the bonus last bound. The click listener is set once in init, while
 * bind swaps in each new bonus as the holder is recycled.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemClassBonusListItemBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem

class ClassBonusListItemViewHolder(inflater: (Int) -> View, onBonusClick: (Me.Bonus) -> Unit) :
    RecyclerView.ViewHolder(inflater(R.layout.item_class_bonus_list_item)),
    NoPayloadItemViewHolder<ClassViewItem.BonusList.BonusViewItem.Bonus> {

    /**
     * Set by bind; a tap before the first bind would read an uninitialized lateinit property and
     * throw.
     */
    private lateinit var bonus: Me.Bonus
    private val binding = ItemClassBonusListItemBinding.bind(itemView)

    init {
        binding.container.setOnClickListener {
            onBonusClick(bonus)
        }
    }

    override fun bind(item: ClassViewItem.BonusList.BonusViewItem.Bonus) {
        bonus = item.bonus
        binding.quantityTextView.text = item.quantityText.toI18N(itemView.context)
        binding.timeTextView.text = item.timeText.toI18N(itemView.context)
    }
}
