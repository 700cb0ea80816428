/*
 * Tests class courses reached from the Explore tab: searching the course list, reserving and
 * waitlisting on a course's detail, the rules screen, and a course opened directly by id.
 * openExplore, rows, dialog, confirmDialog and groupCredit come from ExploreAppTest. Each screen
 * is reached by clicking a row's button and following the started intent. A detail is used only
 * after waitForCourse sees its action button filled, which marks the course as loaded. act clicks
 * that button, checks the dialog's title, confirms, and waits for the button to offer the next
 * action.
 */
package com.brivonia.swg.androidApp.classcourse

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.explore.ExploreAppTest
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseDetailActivity
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseListActivity
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseRuleActivity
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ClassCourseTest : ExploreAppTest() {

    private fun openList(main: MainTabActivity): ClassCourseListActivity {
        // Row 0 of Explore's list holds the button that opens the full course list.
        rows(main.findViewById(R.id.recyclerView))[0].findViewById<View>(R.id.checkClassCourseListButton).performClick()
        return follow(main, ClassCourseListActivity::class.java)
    }

    /**
     * Each row is reduced to its visible texts, so an empty result shows up as one row holding
     * only the no-result text.
     */
    private fun courses(list: ClassCourseListActivity) = rows(list.findViewById(R.id.recyclerView)).map { texts(it) }

    private fun search(list: ClassCourseListActivity, text: String) {
        val field = list.findViewById<EditText>(R.id.editText)
        // The search is submitted with the IME search action after focus, as the keyboard's search
        // key would send it.
        field.requestFocus()
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Opens the course from Explore's class-course strip and waits for its action button. */
    private fun openCourse(main: MainTabActivity, name: String): ClassCourseDetailActivity {
        // The strip is the first Explore row that has its own nested RecyclerView.
        val strip = rows(main.findViewById(R.id.recyclerView)).firstNotNullOf { it.findViewById<RecyclerView>(R.id.recyclerView) }
        rows(strip).first { name in texts(it) }.findViewById<View>(R.id.button).performClick()
        return waitForCourse(follow(main, ClassCourseDetailActivity::class.java))
    }

    private fun waitForCourse(detail: ClassCourseDetailActivity): ClassCourseDetailActivity {
        waitUntil("the course") { detail.text(R.id.actionButton).isNotEmpty() }
        return detail
    }

    /** Confirms the action button's dialog and waits for the button to offer the next action. */
    private fun act(detail: ClassCourseDetailActivity, dialogTitle: Int, nextAction: Int) {
        detail.findViewById<View>(R.id.actionButton).performClick()
        idle()
        assertEquals(detail.getString(dialogTitle), dialog().first())
        confirmDialog()
        waitUntil("the course to change") { detail.text(R.id.actionButton) == detail.getString(nextAction) }
    }

    @Test
    fun searchingListsOnlyTheMatchingCoursesWhichOpenTheirDetail() {
        loginAs()
        val list = openList(openExplore())
        // Three courses are listed before any search.
        waitUntil("the courses") { courses(list).size == 3 }

        search(list, "拳擊")
        waitUntil("the boxing course") { courses(list).size == 1 && "八週拳擊入門班" in courses(list)[0] }
        rows(list.findViewById(R.id.recyclerView))[0].findViewById<View>(R.id.button).performClick()
        assertEquals("八週拳擊入門班", waitForCourse(follow(list, ClassCourseDetailActivity::class.java)).text(R.id.lessonNameTextView))

        search(list, "游泳")
        // A search with no match leaves a single row whose only text is search_no_result.
        waitUntil("no result") { courses(list) == listOf(listOf(list.getString(R.string.search_no_result))) }
    }

    @Test
    fun aSearchWhileTheFirstPageLoadsListsEachFoundCourseOnce() {
        loginAs()
        val main = openExplore()
        // The server answers once this block ends; the first page then waits on the main thread.
        val list = server.read { openList(main) }
        // Gives the first page request time to reach the held server.
        Thread.sleep(300)
        server.read {
            search(list, "拳擊")
            idle()
            // The list at its end asks for more, as its load-more listener does.
            list.viewModel.loadNextPage()
        }
        // Once the server is released all requests answer; the looper then runs another half
        // second so late pages can land, and the boxing course must still appear exactly once.
        waitUntil("the boxing course") { courses(list).isNotEmpty() }
        runFor(500)
        assertEquals(1, courses(list).size)
    }

    @Test
    fun reservingACourseTakesItsCreditAndShowsReservedAndCancellingGivesItBack() {
        loginAs()
        val detail = openCourse(openExplore(), "八週拳擊入門班")
        // Three people are on the course before this member reserves.
        assertEquals(detail.getString(R.string.class_course_current_people, "3"), detail.text(R.id.currentPeopleTextView))

        // Group credit goes from 10 to 2, so this course costs 8, and the head count rises from 3
        // to 4; cancelling brings the credit back to 10.
        act(detail, R.string.confirm_reserve_title, R.string.class_course_cancel_reserve_button)
        assertEquals(2f, groupCredit())
        assertEquals(detail.getString(R.string.class_course_current_people, "4"), detail.text(R.id.currentPeopleTextView))

        act(detail, R.string.confirm_cancel_reserve_title, R.string.reserve_button)
        assertEquals(10f, groupCredit())
    }

    @Test
    fun aFullCourseOffersTheWaitlistAndJoiningGivesAWaitlistNumber() {
        loginAs()
        val detail = openCourse(openExplore(), "瑜珈進階班")
        // A full course offers the waitlist button instead of the reserve button.
        assertEquals(detail.getString(R.string.class_course_waitlist_button), detail.text(R.id.actionButton))

        act(detail, R.string.confirm_waitlist_lesson_title, R.string.class_course_cancel_waitlist_button)
        assertEquals(detail.getString(R.string.waitlist_no_description, 1), detail.text(R.id.waitlistNoTextView))
        // Joining the waitlist takes credit at once, leaving 4.
        assertEquals(4f, groupCredit())
        // The course shown again keeps its three stars.
        assertEquals(3, detail.findViewById<ViewGroup>(R.id.levelLayout).children.count { it is ImageView })
    }

    @Test
    fun theRulesScreenShowsTheCoursesNumbers() {
        loginAs()
        val detail = openCourse(openExplore(), "八週拳擊入門班")
        detail.findViewById<View>(R.id.ruleButtonTextView).performClick()
        val rules = follow(detail, ClassCourseRuleActivity::class.java)

        // The teacher and the course name are joined by a full-width bar.
        assertEquals("Leo｜八週拳擊入門班", rules.text(R.id.teacherAndLessonNameTextView))
        assertEquals(rules.getString(R.string.class_course_leave_rule_max_leave_count_description, 2), rules.text(R.id.maxLeaveCountDescriptionTextView))
        assertEquals(rules.getString(R.string.class_course_refund_credit_description, 1), rules.text(R.id.refundCreditDescriptionTextView))
        assertEquals(rules.getString(R.string.class_course_single_lesson_credit_description, 1), rules.text(R.id.singleLessonCreditDescriptionTextView))
    }

    @Test
    fun aCourseOpenedByIdPastItsPreparationEndCanNoLongerChange() {
        loginAs()
        // MainTabActivity is launched only as the context that createIntent needs; the detail
        // opens straight from the id, not from any list.
        val main = launch(MainTabActivity::class.java)
        val detail = waitForCourse(launch(ClassCourseDetailActivity::class.java,
            ClassCourseDetailActivity.createIntent(main, ClassCourseDetailViewModel.Argument.ID(103))))

        assertEquals("體能雕塑班", detail.text(R.id.lessonNameTextView))
        // Past its preparation end the course's action button is disabled and the closed reminder
        // is shown below it.
        assertFalse(detail.findViewById<View>(R.id.actionButton).isEnabled)
        assertEquals(detail.getString(R.string.reservation_closed_reminder), detail.text(R.id.bottomReminderTextView))
    }
}
