package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.lastReadAnnouncementTime
import com.brivonia.swg.shared.network.AnnouncementClient
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the announcement pages loaded so far and the time the user last read them; the read time
 * is kept in preference storage, so new marks survive a restart.
 */
class AnnouncementManager(
    private val announcementClient: AnnouncementClient,
    private val preferenceStorage: PreferenceStorage
) {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later fetches can still
     * launch. Main keeps paging and fetchJob updates on one thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * fetchNextPage and findRemoteAnnouncementById fetch only while hasNext() is true, so
     * placeholder must report one for the first page to load.
     */
    private var paging: Paging<Announcement> = Paging.placeholder()
    private var fetchJob: Job? = null

    /**
     * The Boolean is true while a page is being fetched.
     */
    private val announcementsSource =
        MutableStateFlow<Pair<List<Announcement>, Boolean>>(emptyList<Announcement>() to false)
    val announcements: Flow<Pair<List<Announcement>, Boolean>> = announcementsSource

    /**
     * In milliseconds.
     */
    private val lastReadAnnouncementTimeSource = MutableStateFlow(preferenceStorage.lastReadAnnouncementTime)
    val lastReadAnnouncementTime: Flow<Long?> = lastReadAnnouncementTimeSource

    /**
     * Appends the next page; does nothing while a fetch runs or after the last page.
     */
    fun fetchNextPage() {
        // A non-null fetchJob means a fetch is in flight. Skipping avoids asking for the same page
        // twice and appending it twice.
        if (fetchJob != null || !paging.hasNext()) {
            return
        }
        fetchPage(paging, replace = false)
    }

    /**
     * Loads the first page again and replaces the list with it once it arrives.
     */
    fun refreshList() {
        // The cancelled fetch rethrows before touching the list or paging, so only the new first
        // page is applied.
        fetchJob?.cancel()
        fetchPage(Paging.placeholder(), replace = true)
    }

    private fun fetchPage(from: Paging<Announcement>, replace: Boolean) {
        fetchJob = applicationScope.launch {
            // The loading flag is raised while the current list stays on screen.
            announcementsSource.value = announcementsSource.value.first to true
            try {
                val page = announcementClient.fetchAnnouncements(from)
                paging = page
                // The current list is read when the page arrives, not at launch. For example, 20
                // shown plus a page of 20 gives 40.
                val list = if (replace) page.data else announcementsSource.value.first + page.data
                announcementsSource.value = list to false
            } catch (e: CancellationException) {
                // A cancelled fetch was replaced by a newer one, which owns fetchJob now.
                throw e
            } catch (e: Throwable) {
                // The list and paging stay as they were, so the same page can be asked for again.
                debugLog(e.stackTraceToString())
                announcementsSource.value = announcementsSource.value.first to false
            }
            // A cancelled fetch rethrows above and never reaches this line, so it cannot clear the
            // handle of the newer job.
            fetchJob = null
        }
    }

    /**
     * Searches only the pages loaded so far, so an announcement not yet fetched gives null.
     */
    fun findAnnouncementById(id: Int): Announcement? =
        announcementsSource.value.first.find { it.id == id }

    /**
     * There is no single-announcement endpoint, so the pages are walked from the first until the
     * id turns up. Null when no page has it or a fetch fails.
     */
    suspend fun findRemoteAnnouncementById(id: Int): Announcement? {
        var page: Paging<Announcement> = Paging.placeholder()
        try {
            while (page.hasNext()) {
                // Each call returns the page that was read, and its hasNext ends the loop after
                // the last page.
                page = announcementClient.fetchAnnouncements(page)
                page.data.find { it.id == id }?.let { return it }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            debugLog(e.stackTraceToString())
        }
        return null
    }

    /**
     * Marks everything updated up to the given announcement as read, or everything up to now when
     * it is null. The read time never moves backwards.
     */
    fun updateReadTime(announcement: Announcement?) {
        val time = announcement?.updatedAt?.timeInMilliSeconds ?: Date.current().timeInMilliSeconds
        // A missing stored time counts as 0. Equal or earlier times are skipped, so the read time
        // only moves forward.
        if (time <= (preferenceStorage.lastReadAnnouncementTime ?: 0L)) {
            return
        }
        // The time is stored before it is published, so collectors never see a time that was not
        // saved.
        preferenceStorage.lastReadAnnouncementTime = time
        lastReadAnnouncementTimeSource.value = time
    }
}
