/*
 * Tests the circulating-course bonus log opened from the Class tab, and its go-reserve button,
 * which finishes the log and switches the tabs to Explore with the circulating filter selected.
 * Each test first reserves a lesson of course 2 on the server, so the bonus drops from 6 to 4. The
 * second test checks that this filter request reaches only the Explore tab that the click opened.
 */
package com.brivonia.swg.androidApp.clazz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.credit.log.BonusLogActivity
import com.brivonia.swg.androidApp.meal.list
import com.brivonia.swg.androidApp.meal.row
import com.brivonia.swg.androidApp.meal.rowTexts
import com.brivonia.swg.androidApp.meal.tab
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A tall screen keeps the board's rows laid out, so they can be found without scrolling.
 */
@Config(qualifiers = "w400dp-h2000dp")
class BonusLogTest : AppTest() {

    private fun openLog(tabs: MainTabActivity): BonusLogActivity {
        val bonuses = tabs.list().row("循環課程點數").findViewById<RecyclerView>(R.id.recyclerView)
        // The balance 4 in the row's texts shows that the reservation has been counted.
        waitUntil("the bonus row") { bonuses.rowTexts().any { "| 4 |" in it } }
        bonuses.findViewById<View>(R.id.container).performClick()
        return follow(tabs, BonusLogActivity::class.java)
    }

    /**
     * The button is looked up on the tabs activity; when Explore has not been built it is null,
     * which counts as not selected.
     */
    private fun circulatingFilter(tabs: MainTabActivity) = tabs.findViewById<View>(R.id.circulatingCourseButton)?.isSelected == true

    @Test
    fun theBonusLogListsItsUsesAndGoReserveOpensExploreWithTheCirculatingFilter() {
        // A circulating course is paid from the bonus (6 → 4).
        server.read { reserveLater(members[0], 2) }
        val tabs = classTab()
        val log = openLog(tabs)

        // More than four texts means the log rows have arrived after the header texts, the first
        // three of which are dropped below.
        waitUntil("the logs") { log.list().rowTexts().size > 4 }
        assertEquals(listOf("預約循環課程 | - 2", "獲得 6 點循環課程點數 | + 6"),
            log.list().rowTexts().drop(3).map { it.replace(Regex(" \\| \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"), "") })
        assertEquals("4", log.list().findViewById<android.widget.TextView>(R.id.quantityTextView).text)

        log.list().findViewById<View>(R.id.reserveButton).performClick()
        idle()
        // Go reserve finishes the log and selects Explore in the tabs beneath it.
        assertTrue(log.isFinishing)
        assertEquals(R.id.menu_explore, tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        waitUntil("the circulating filter") { circulatingFilter(tabs) }
    }

    @Test
    fun goReserveFiltersOnlyTheExploreTabThatItOpens() {
        server.read { reserveLater(members[0], 2) }
        val tabs = classTab()
        // Opens the log, presses go reserve and waits until the Explore tab shows the filter.
        fun goReserve() {
            val log = openLog(tabs)
            waitUntil("the logs") { log.list().findViewById<View>(R.id.reserveButton) != null }
            log.list().findViewById<View>(R.id.reserveButton).performClick()
            waitUntil("the circulating filter") { circulatingFilter(tabs) }
        }
        fun laterExploreFiltered(): Boolean {
            // A new MainTabActivity on Explore shows whether the filter request carried over; it
            // is closed right after.
            val later = launch(MainTabActivity::class.java)
            tab(later, R.id.menu_explore)
            return circulatingFilter(later).also { close(later) }
        }

        // Heard by the Explore tab it opened, the click ends when another tab is picked.
        goReserve()
        // Picking Class ends the request, so a later Explore should start unfiltered.
        tab(tabs, R.id.menu_class)
        assertFalse(laterExploreFiltered())
        // Heard at once by the Explore tab already there, it reaches no later one either.
        tab(tabs, R.id.menu_class)
        goReserve()
        assertFalse(laterExploreFiltered())
    }
}
