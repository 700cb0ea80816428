package com.brivonia.swg.shared.viewModel.announcement

import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo

sealed class AnnouncementViewItem : Diffable<AnnouncementViewItem, AnnouncementViewItem.Payload> {

    data class Item(
        val id: Int,
        val title: TextInfo,
        val dateText: TextInfo,
        val showRedDot: Boolean,
        val iconType: AnnouncementIconType
    ) : AnnouncementViewItem() {
        /**
         * Only another Item with the same id is the same row, so a changed title or red dot
         * updates that row in place.
         */
        override fun isSameItem(item: AnnouncementViewItem): Boolean = item is Item && item.id == id
    }

    /**
     * No partial updates are sent, so a changed row is always bound in full.
     */
    sealed class Payload
}
