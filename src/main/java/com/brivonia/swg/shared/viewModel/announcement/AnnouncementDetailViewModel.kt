/*
 * Prepares display values for a single announcement: an icon type from its branch id, the title,
 * the content, and a date text built from two formats of the release time. The branch name starts
 * as empty raw text and is filled in once a coroutine in the view model scope has fetched the
 * branch by id.
 */
package com.brivonia.swg.shared.viewModel.announcement

import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AnnouncementDetailViewModel(
    private val announcement: Announcement,
    private val branchManager: BranchManager
) : ViewModelCore() {

    /**
     * Only ids 1 and 2 get specific icons, so an id such as 3 gives Unknown. AnnouncementViewModel
     * repeats the same mapping for each list item.
     */
    val iconType: AnnouncementIconType = when (announcement.branchId) {
        1 -> AnnouncementIconType.SWG
        2 -> AnnouncementIconType.Boxing
        else -> AnnouncementIconType.Unknown
    }

    private val branchNameSource = MutableStateFlow(TextInfo.raw(""))

    val branchName: RxData<TextInfo> = branchNameSource
        .asRxData()

    val title: TextInfo = TextInfo.raw(announcement.title)

    /**
     * The format string has two placeholders, filled in order by the long-day date and the clock
     * time of the same release instant.
     */
    val dateText: TextInfo = announcement.releasedAt.run {
        TextInfo.Format(
            formatString = "${TextInfo.PS} ${TextInfo.PS}",
            args = listOf(
                TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDayBackSlash, this),
                TextInfo.DateFormat(TextInfo.DateFormat.Format.Clock, this)
            )
        )
    }

    val content: TextInfo = TextInfo.raw(announcement.content)

    init {
        vmScope.launch {
            // Until this finishes, branchName holds the empty raw text.
            branchNameSource.value = TextInfo.raw(branchManager.getBranchWithId(announcement.branchId).name)
        }
    }
}
