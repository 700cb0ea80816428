package com.brivonia.swg.androidApp.explore

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.lesson.LessonDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowDialog

/** Reads the screens of the Explore tab and the detail screens it opens. */
abstract class ExploreAppTest : AppTest() {

    /**
     * Matches the text anywhere in the window's view tree, so a dialog's text does not count.
     */
    fun shows(activity: Activity, text: String) = text in texts(activity.window.decorView)

    /** Lays the list out tall enough for all its rows (which also asks for the next page) and returns them. */
    fun rows(list: RecyclerView, height: Int = 40_000): List<View> {
        // The list creates child views only for rows that fit, so the large height decides how
        // many rows are returned. The 1080 width must match the layout below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Only lesson rows have a name view; date lines and other rows are dropped.
     */
    fun lessonRows(main: MainTabActivity): List<View> =
        rows(main.findViewById(R.id.recyclerView)).filter { it.findViewById<View>(R.id.lessonNameTextView) != null }

    fun openExplore(): MainTabActivity {
        val main = launch(MainTabActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_explore
        waitUntil("the lessons") { lessonRows(main).isNotEmpty() }
        return main
    }

    /**
     * Opens the detail of this course's first lesson listed under the second date line or later (so
     * from tomorrow on, clear of the time limits) and waits for its state.
     */
    fun openLesson(main: MainTabActivity, name: String): LessonDetailActivity {
        val rows = rows(main.findViewById(R.id.recyclerView))
        // These are the row indices of the date lines. There must be at least two of them, or
        // dayLines[1] throws.
        val dayLines = rows.indices.filter { rows[it].findViewById<View>(R.id.dateTextView) != null }
        // Throws if no lesson row of this name follows the second date line.
        rows.drop(dayLines[1]).first { it.findViewById<View>(R.id.lessonNameTextView) != null && name in texts(it) }.performClick()
        return waitForLesson(follow(main, LessonDetailActivity::class.java))
    }

    fun waitForLesson(detail: LessonDetailActivity): LessonDetailActivity {
        // The capacity text stays empty until the lesson has loaded.
        waitUntil("the lesson") { detail.findViewById<TextView>(R.id.capacityTextView).text.isNotEmpty() }
        return detail
    }

    fun mainButton(detail: LessonDetailActivity): TextView = detail.findViewById(R.id.reserveButton)

    /** The texts of the dialog on screen, or none. */
    fun dialog(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    fun confirmDialog() {
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirmButton).performClick()
        idle()
    }

    /**
     * Reads the credit with branchId -1 straight from the server.
     */
    fun groupCredit(phone: String = MEMBER_PHONE) =
        server.read { members.first { it.phone == phone }.credits.first { it.branchId == -1 }.quantity }
}
