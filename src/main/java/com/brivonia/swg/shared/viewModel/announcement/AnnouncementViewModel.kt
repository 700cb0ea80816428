/*
 * Turns the announcement manager's list and last-read time into display items for the announcement
 * list. The two flows are combined, so a change in either one rebuilds every item, and the result
 * goes into one state flow together with the fetching-more flag. Item clicks are resolved back to
 * announcements by id and handed to a registered listener. Load-more requests go to the manager,
 * and clearing the view model calls updateReadTime with null.
 */
package com.brivonia.swg.shared.viewModel.announcement

import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.persistent.AnnouncementManager
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AnnouncementViewModel(
    private val announcementManager: AnnouncementManager,
) : ViewModelCore() {

    private var onAnnouncementClickListener: ((Announcement) -> Unit)? = null

    /**
     * Pairs the item list with the manager's fetching-more flag. It starts as an empty list with
     * false until the first combined emission arrives.
     */
    private val viewItemsSource =
        MutableStateFlow<Pair<List<AnnouncementViewItem>, Boolean>>(emptyList<AnnouncementViewItem>() to false)

    val viewItems: RxData<Pair<List<AnnouncementViewItem>, Boolean>> = viewItemsSource
        .asRxData()

    val title: TextInfo = TextInfo.I18N("announcement_title", emptyList())
    val emptyDescription: TextInfo = TextInfo.I18N("announcement_empty_description", emptyList())

    init {
        announcementManager
            .announcements
            .combine(announcementManager.lastReadAnnouncementTime) { listPair, lastReadTime ->
                Triple(listPair.first, listPair.second, lastReadTime ?: 0L)
            }
            .onEach { (list, isFetchingMore, lastReadTimeInMillis) ->
                viewItemsSource.value =
                    list.map {
                        val title = TextInfo.raw(it.title)
                        val dateText = it.releasedAt.run {
                            TextInfo.Format(
                                formatString = "${TextInfo.PS} ${TextInfo.PS}",
                                args = listOf(
                                    TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDayBackSlash, this),
                                    TextInfo.DateFormat(TextInfo.DateFormat.Format.Clock, this)
                                )
                            )
                        }
                        // Compares the update time, not the release time. For example, if the last
                        // read time is 1000 ms, an item updated at 1500 ms is new, but one updated
                        // at exactly 1000 ms is not.
                        val isNew = it.updatedAt.timeInMilliSeconds > lastReadTimeInMillis
                        val iconType = when (it.branchId) {
                            1 -> AnnouncementIconType.SWG
                            2 -> AnnouncementIconType.Boxing
                            else -> AnnouncementIconType.Unknown
                        }

                        AnnouncementViewItem.Item(it.id, title, dateText, isNew, iconType)
                    } to isFetchingMore
            }.launchIn(vmScope)

        addOnClearedAction {
            // Runs once, when the view model is cleared.
            announcementManager.updateReadTime(null)
        }
    }

    fun setOnAnnouncementClickListener(listener: ((Announcement) -> Unit)) {
        onAnnouncementClickListener = listener
    }

    fun clickItem(id: Int) {
        // An unknown id is ignored, and a click does nothing when no listener is set.
        announcementManager.findAnnouncementById(id)?.let {
            onAnnouncementClickListener?.invoke(it)
        }
    }

    fun onLoadMore() {
        announcementManager.fetchNextPage()
    }
}
