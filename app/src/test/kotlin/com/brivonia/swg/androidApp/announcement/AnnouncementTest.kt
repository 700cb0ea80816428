/*
 * Drives the announcement screens end to end. Each test logs in, reaches MainTabActivity through
 * MainActivity, waits for the Gym tab's toolbar icon to show the unread mark, then opens
 * AnnouncementActivity from that toolbar. The first test compares the rows' red dots with the
 * stored last-read time, opens one detail and checks that leaving the list clears the mark. The
 * second adds older announcements on the server to check that scrolling loads the next page.
 */
package com.brivonia.swg.androidApp.announcement

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.announcement.AnnouncementActivity
import com.brivonia.swg.androidApp.maintab.announcement.AnnouncementDetailActivity
import com.brivonia.swg.shared.lastReadAnnouncementTime
import com.brivonia.swg.stub.SeedAnnouncement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class AnnouncementTest : AppTest() {

    /**
     * Compares icons by the drawable resource id Robolectric records for the menu item's icon, so
     * the checks test which drawable is set, not its pixels.
     */
    private fun Toolbar.announcementIcon() = shadowOf(menu.getItem(0).icon).createdFromResId

    /** Opens the list from the Gym tab's toolbar. */
    private fun openList(tabs: MainTabActivity): AnnouncementActivity {
        // Fires the toolbar action directly; follow then checks that it started
        // AnnouncementActivity and launches that activity from the recorded intent.
        tabs.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.announcement, 0)
        return follow(tabs, AnnouncementActivity::class.java)
    }

    @Test
    fun theListMarksWhatChangedSinceTheLastReadOpensTheDetailAndLeavingItReadsAll() {
        loginAs()
        // Read two days ago: announcement 1 (10 days old) is read, 2 and 3 (changed yesterday) are new.
        app.preferenceStorage.lastReadAnnouncementTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L
        val tabs = follow(launch(MainActivity::class.java), MainTabActivity::class.java)
        val toolbar = tabs.findViewById<Toolbar>(R.id.toolbar)
        // The mark is seen before the list opens, so the later check that it goes away starts from
        // a known state.
        waitUntil("the unread mark") { toolbar.announcementIcon() == R.drawable.ic_announcement_red_dot }

        val list = openList(tabs)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the rows") { rows.childCount == 3 }
        val shown = (0 until 3).map { rows.getChildAt(it) }
            .map { it.text(R.id.titleTextView) to (it.findViewById<View>(R.id.redDotImageView).visibility == View.VISIBLE) }
        // The boolean is whether the red dot is visible: only the two announcements changed after
        // the last-read time carry it.
        assertEquals(listOf("輕食吧菜單更新" to true, "拳擊館新課程" to true, "年末大掃除公告" to false), shown)

        // Row 1 is the boxing announcement, whose detail date is four days before today at 12:00
        // in yyyy/MM/dd form.
        rows.getChildAt(1).performClick()
        val detail = follow(list, AnnouncementDetailActivity::class.java).window.decorView
        waitUntil("the branch name") { detail.text(R.id.branchNameTextView) == "SWG 拳擊館" }
        assertEquals("拳擊館新課程", detail.text(R.id.titleTextView))
        assertEquals(LocalDate.now().minusDays(4).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 12:00", detail.text(R.id.dateTextView))
        assertEquals("Sparring class now also on Saturdays.", detail.text(R.id.contentTextView))

        // finish() alone only marks the activity; close then runs pause, stop and destroy, and the
        // test expects leaving this way to mark all as read.
        list.finish()
        close(list)
        waitUntil("the unread mark gone") { toolbar.announcementIcon() == R.drawable.ic_announcement }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Ten more announcements join the three already there, 13 in all, so the first page holds
        // 10 and the second the other 3.
        server.read {
            repeat(10) { announcements += SeedAnnouncement(100 + it, 1, "舊公告 $it", "Older news.", "-20 09:00", "-20 09:00") }
        }
        loginAs()
        val tabs = follow(launch(MainActivity::class.java), MainTabActivity::class.java)
        // The unread mark comes with the first page, which the Gym tab loads.
        val toolbar = tabs.findViewById<Toolbar>(R.id.toolbar)
        waitUntil("the unread mark") { toolbar.announcementIcon() == R.drawable.ic_announcement_red_dot }
        val rows = openList(tabs).findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the first page") { rows.adapter!!.itemCount == 10 }
        // Reaching the last loaded row asks for the next page, and the count grows from 10 to 13.
        rows.scrollToPosition(9)
        waitUntil("the second page") { rows.adapter!!.itemCount == 13 }
    }
}
