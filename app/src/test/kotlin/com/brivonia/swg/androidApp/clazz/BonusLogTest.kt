package com.brivonia.swg.androidApp.clazz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.credit.log.BonusLogActivity
import com.brivonia.swg.androidApp.meal.list
import com.brivonia.swg.androidApp.meal.row
import com.brivonia.swg.androidApp.meal.rowTexts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h2000dp")
class BonusLogTest : AppTest() {

    @Test
    fun theBonusLogListsItsUsesAndGoReserveOpensExploreWithTheCirculatingFilter() {
        // A circulating course is paid from the bonus (6 → 4).
        server.read { reserveLater(members[0], 2) }
        val tabs = classTab()
        val bonuses = tabs.list().row("循環課程點數").findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the bonus row") { bonuses.rowTexts().any { "| 4 |" in it } }
        bonuses.findViewById<View>(R.id.container).performClick()
        val log = follow(tabs, BonusLogActivity::class.java)

        waitUntil("the logs") { log.list().rowTexts().size > 4 }
        assertEquals(listOf("預約循環課程 | - 2", "獲得 6 點循環課程點數 | + 6"),
            log.list().rowTexts().drop(3).map { it.replace(Regex(" \\| \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"), "") })
        assertEquals("4", log.list().findViewById<android.widget.TextView>(R.id.quantityTextView).text)

        log.list().findViewById<View>(R.id.reserveButton).performClick()
        idle()
        assertTrue(log.isFinishing)
        assertEquals(R.id.menu_explore, tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        waitUntil("the circulating filter") { tabs.findViewById<View>(R.id.circulatingCourseButton)?.isSelected == true }
    }
}
