/*
 * Renders one row of the announcement list. The inflater builds the row from item_announcement at
 * construction. bind copies title, date, icon and red-dot state into the views and stores the item
 * id. The click listener, set once in init, reads that stored id, so a recycled row reports
 * whichever item was bound last. The payload argument is not used.
 */
package com.brivonia.swg.androidApp.maintab.announcement

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemAnnouncementBinding
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementIconType
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementViewItem

class AnnouncementViewHolder(
    val inflater: (Int) -> View,
    onClick: (id: Int) -> Unit,
) : RecyclerView.ViewHolder(inflater(R.layout.item_announcement)), GeneralItemViewHolder<AnnouncementViewItem.Item, AnnouncementViewItem.Payload> {

    private val binding: ItemAnnouncementBinding = ItemAnnouncementBinding.bind(itemView)
    /**
     * Stays -1 until the first bind, so a click before then passes -1.
     */
    private var id = -1

    init {
        // Caps the title to the screen width minus 104 dp; on a 360 dp wide screen that is 256 dp,
        // converted to pixels.
        binding.titleTextView.maxWidth = Screen.dpToPx(Screen.deviceDpSize.width - 104)
        itemView.setOnClickListener { onClick(id) }
    }

    override fun bind(item: AnnouncementViewItem.Item, payload: AnnouncementViewItem.Payload?): Unit = with(binding) {
        id = item.id
        titleTextView.bindI18N(item.title)
        dateTextView.bindI18N(item.dateText)
        when (item.iconType) {
            AnnouncementIconType.SWG -> avatarImageView.setImageResource(R.drawable.avatar_swg)
            AnnouncementIconType.Boxing -> avatarImageView.setImageResource(R.drawable.avatar_boxing)
            // Clears the image so a recycled row does not keep the previous item's avatar.
            AnnouncementIconType.Unknown -> avatarImageView.setImageDrawable(null)
        }
        redDotImageView.bindVisible(item.showRedDot)
    }
}
