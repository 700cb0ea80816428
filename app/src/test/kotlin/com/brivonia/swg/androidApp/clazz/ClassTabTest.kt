/*
 * Tests the Class tab's board. A reservation made on the server shows up as a card that starts
 * LessonDetailActivity with that lesson. Picking a header menu item and closing the tabs at once
 * starts nothing, and a member with no reservations gets an empty row that switches to Explore.
 */
package com.brivonia.swg.androidApp.clazz

import android.view.View
import android.widget.TextView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.lesson.LessonDetailActivity
import com.brivonia.swg.androidApp.meal.list
import com.brivonia.swg.androidApp.meal.popupList
import com.brivonia.swg.androidApp.meal.row
import com.brivonia.swg.androidApp.meal.rowTexts
import com.brivonia.swg.shared.entity.Lesson
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h2000dp")
class ClassTabTest : AppTest() {

    @Test
    fun theBoardListsAReservationMadeOnTheServerAndOpensItsLesson() {
        // reserveLater picks the member's first lesson of course 1 that starts more than an hour
        // ahead and returns its id.
        val lessonId = server.read { reserveLater(members[0], 1) }
        val tabs = classTab()
        waitUntil("the lesson's card") { tabs.list().rowTexts().any { "晨間瑜珈" in it } }
        val card = tabs.list().row("晨間瑜珈")
        assertEquals("Amber", card.findViewById<TextView>(R.id.avatarTextView).text)
        assertEquals(tabs.getString(R.string.lesson_not_available), card.findViewById<TextView>(R.id.availableTextView).text)
        // The group credit shown after the reservation is 9.
        assertEquals("9", tabs.list().findViewById<TextView>(R.id.quantityTextView).text)

        card.findViewById<View>(R.id.cardLayout).performClick()
        val started = shadowOf(tabs).nextStartedActivity
        assertEquals(LessonDetailActivity::class.java.name, started.component?.className)
        // The lesson travels as a Parcelable under a key the test does not assume; it takes the
        // first extra that reads as a Lesson.
        val extras = started.extras!!
        @Suppress("DEPRECATION")
        assertEquals(lessonId, extras.keySet().firstNotNullOf { extras.getParcelable<Lesson>(it) }.id)
    }

    @Test
    fun leavingRightAfterBuyOpensNothing() {
        val tabs = classTab()
        tabs.list().findViewById<View>(R.id.infoButton).performClick()
        idle()
        val menu = popupList()
        // Picks item 2 of the header popup, then closes the tabs before the looper runs again, so
        // nothing may start afterwards.
        menu.performItemClick(menu.getChildAt(2), 2, 2L)
        close(tabs)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anEmptyBoardOpensExplore() {
        // This phone's member has no reservations, so the board shows the empty row.
        val tabs = classTab("+886987654321")
        tabs.list().row("目前沒有預約").performClick()
        idle()
        assertEquals(R.id.menu_explore, tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }
}
