/*
 * Row view holder for the bonus log description. It inflates item_bonus_description, shows the
 * item's text localised with the row's context, and forwards reserve button taps to the given
 * callback.
 */
package com.brivonia.swg.androidApp.maintab.credit.log

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemBonusDescriptionBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.credit.BonusLogViewModel

class BonusDescriptionViewHolder(
    onClick: () -> Unit,
    inflater: (Int) -> View
): RecyclerView.ViewHolder(inflater(R.layout.item_bonus_description)),
    NoPayloadItemViewHolder<BonusLogViewModel.ListItem.Description> {
    /**
     * The click listener is set once at creation, not in bind, so recycled rows never stack
     * listeners, and the callback receives no item data.
     */
    private val binding = ItemBonusDescriptionBinding.bind(itemView).also {
        it.reserveButton.setOnClickListener {
            onClick()
        }
    }

    override fun bind(item: BonusLogViewModel.ListItem.Description) {
        binding.descriptionTextView.text = item.text.toI18N(itemView.context)
    }

}
