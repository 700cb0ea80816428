/*
 * Drives the Explore tab end to end against the stub server. Each test logs in, opens the list
 * through the ExploreAppTest helpers, opens a lesson detail and acts on its main button. It then
 * checks both the screen and the server's own records. The act helper ties the steps of one action
 * together, from the button's confirm dialog to the detail closing and the main tab's snackbar.
 * Between steps, server.read changes server state the app did not cause, such as spent credit, a
 * lesson filled by someone else, a start that is too near or a token logged out.
 */
package com.brivonia.swg.androidApp.explore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.lesson.LessonDetailActivity
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.token
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brivonia.swg.stub.StubServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ExploreLessonTest : ExploreAppTest() {

    /**
     * Returns null while no snackbar is shown, because no snackbar_text view is found then; the
     * waits below poll on that.
     */
    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** Confirms the main button's dialog and waits for the detail to close with its result on the main tab. */
    private fun act(main: MainTabActivity, detail: LessonDetailActivity, dialogTitle: Int, result: Int) {
        // Time and name are read before the click because the detail finishes on success, and the
        // main tab's snackbar text is formatted from these two values.
        val time = detail.text(R.id.timeTextView)
        val name = detail.text(R.id.lessonNameTextView)
        mainButton(detail).performClick()
        idle()
        // The first text of the dialog is its title, so the dialog that opens must be the right
        // one for the button's state before it is confirmed.
        assertEquals(detail.getString(dialogTitle), dialog().first())
        confirmDialog()
        // Both must hold, because the detail finishing alone does not mean the main tab has shown
        // its result yet.
        waitUntil("the result on the main tab") { detail.isFinishing && snackbar(main) != null }
        assertEquals(main.getString(result, time, name), snackbar(main))
    }

    @Test
    fun searchWithAWeekdayAndABranchListsOnlyTheirLessonsAndBackLeavesIt() {
        loginAs()
        val main = openExplore()
        // Focusing the search field enters the search mode that the back press at the end must
        // leave.
        main.findViewById<EditText>(R.id.editText).requestFocus()
        idle()
        main.findViewById<View>(R.id.tuesdayButton).performClick()
        main.findViewById<View>(R.id.locationButton).performClick()
        idle()
        // The location dialog lists one TextView per branch in optionsLayout; the one whose text
        // is exactly SWG 拳擊館 is picked, and first throws if none matches.
        ShadowDialog.getLatestDialog()!!.findViewById<ViewGroup>(R.id.optionsLayout).children
            .first { (it as TextView).text == "SWG 拳擊館" }.performClick()
        confirmDialog()

        // Waits until the filtered list has replaced the unfiltered one, that is, until every
        // lesson row names the chosen branch.
        waitUntil("the boxing lessons") { lessonRows(main).let { it.isNotEmpty() && it.all { row -> "SWG 拳擊館" in texts(row) } } }
        // The expected count comes from the server's own lesson query with week_no 2 and branch_id
        // 2, so the list must show exactly as many rows as the server returns for those filters.
        val expected = server.read { lessons(members[0], mapOf("week_no" to "2", "branch_id" to "2")).items.size }
        assertEquals(expected, lessonRows(main).size)
        val days = rows(main.findViewById(R.id.recyclerView)).mapNotNull { it.findViewById<TextView>(R.id.dateTextView)?.text?.toString() }
        // Every date header must end with (二); an empty list of headers fails too.
        assertTrue(days.isNotEmpty() && days.all { it.endsWith("(二)") })

        // Back leaves the search rather than the activity: the unfiltered list returns with rows
        // of SWG 健身館, and the search options are hidden.
        main.onBackPressed()
        waitUntil("the explore list") { lessonRows(main).any { "SWG 健身館" in texts(it) } }
        assertEquals(View.GONE, main.findViewById<View>(R.id.searchOptionFragment).visibility)
    }

    @Test
    fun reservingTakesACreditAndShowsReservedAndCancellingGivesItBack() {
        loginAs()
        val main = openExplore()
        val detail = openLesson(main, "晨間瑜珈")
        assertEquals(main.getString(R.string.reserve_button), mainButton(detail).text.toString())
        // Reserving leaves the group credit at 9, and the cancel below brings it back to 10, so
        // one reservation costs one credit.
        act(main, detail, R.string.confirm_reserve_title, R.string.reserve_success_description)
        assertEquals(9f, groupCredit())

        val reserved = openLesson(main, "晨間瑜珈")
        assertEquals(main.getString(R.string.cancel_reserve), mainButton(reserved).text.toString())
        act(main, reserved, R.string.confirm_cancel_reserve_title, R.string.cancel_reserve_success_description)
        assertEquals(10f, groupCredit())
    }

    @Test
    fun aFullLessonOffersTheWaitlistAndJoiningGivesAWaitlistNumber() {
        loginAs()
        val main = openExplore()
        val detail = openLesson(main, "拳擊對練")
        // The lesson is already full, so the main button offers the waitlist instead of a
        // reservation.
        assertEquals(main.getString(R.string.class_course_waitlist_button), mainButton(detail).text.toString())
        act(main, detail, R.string.confirm_waitlist_lesson_title, R.string.waitlist_success_description)

        val waiting = openLesson(main, "拳擊對練")
        // This member is the only one waiting, so the waitlist number shown is 1.
        assertEquals(main.getString(R.string.waitlist_no_description, 1), waiting.text(R.id.waitlistNoTextView))
        assertEquals(main.getString(R.string.class_course_cancel_waitlist_button), mainButton(waiting).text.toString())
    }

    @Test
    fun withoutLessonCreditOnlyACirculatingLessonOfTheBonusBranchCanBeTaken() {
        val phone = "+886987654321" // an unlimited circulation bonus for branch 2 only
        // Zeroing the group lesson credit (branchId -1) leaves this member only the bonus for
        // branch 2, so whether a lesson can be taken depends on its branch.
        server.read { members.first { it.phone == phone }.credits.first { it.branchId == -1 }.quantity = 0f }
        loginAs(phone)
        val main = openExplore()

        val otherBranch = openLesson(main, "核心訓練")
        // A lesson of another branch cannot be taken: the button is disabled and the description
        // states the missing credit.
        assertFalse(mainButton(otherBranch).isEnabled)
        assertEquals(main.getString(R.string.no_credit_description), otherBranch.text(R.id.descriptionTextView))
        otherBranch.finish()

        val bonusBranch = openLesson(main, "拳擊對練")
        // The lesson named 拳擊對練 is expected at the bonus branch, so its button stays enabled
        // without group credit.
        assertTrue(mainButton(bonusBranch).isEnabled)
    }

    @Test
    fun aRefusedReservationShowsTheServersReasonAndStays() {
        loginAs()
        val main = openExplore()
        val detail = openLesson(main, "晨間瑜珈")
        // the member spends the credit elsewhere meanwhile
        server.read { members[0].credits.first { it.branchId == -1 }.quantity = 0f }
        // The detail was loaded while credit remained, so its button still allows the attempt and
        // only the server refuses it.
        mainButton(detail).performClick()
        idle()
        confirmDialog()

        waitUntil("the error") { snackbar(detail) != null }
        // The error snackbar shows on the detail and joins the button label and the no-credit
        // message with one space.
        assertEquals("${main.getString(R.string.reserve_button)} ${main.getString(R.string.no_credit_error)}", snackbar(detail))
        // A refusal neither closes the detail nor leaves the button disabled.
        assertFalse(detail.isFinishing)
        assertTrue(mainButton(detail).isEnabled)
    }

    @Test
    fun aLessonThatFilledUpMeanwhileOffersTheWaitlistInstead() {
        loginAs()
        val main = openExplore()
        val detail = openLesson(main, "核心訓練") // 9 of 10 seats taken
        val id = detail.viewModel.lessonFlow.value.id
        // Another member takes the last seat after the detail was loaded, so the detail still
        // offers a reservation that the server can no longer grant.
        server.read { reserveLesson(members[1], id) }

        mainButton(detail).performClick()
        idle()
        confirmDialog()
        // Instead of an error, the full lesson brings a second dialog offering the waitlist;
        // confirming that dialog closes the detail.
        waitUntil("the waitlist offer") { dialog().firstOrNull() == main.getString(R.string.confirm_change_lesson_reserve_to_waitlist_title) }
        confirmDialog()
        waitUntil("the waitlist") { detail.isFinishing }
        // The server's reservation record for this member now holds waitlist number 1.
        assertEquals(1, server.read { lesson(members[0], id)["reservation"]!!.jsonObject["waitlist_no"]!!.jsonPrimitive.int })
    }

    @Test
    fun aClassMemberTakesLeaveFromALessonForTheRefundCredit() {
        loginAs()
        // Takes the second lesson of class course 103 from the server; the detail is launched
        // directly with that lesson rather than through the Explore list.
        val lessonId = server.read { classCourse(members[0], 103)["lessons"]!!.jsonArray[1].jsonObject["id"]!!.jsonPrimitive.int }
        // ignoreUnknownKeys lets Lesson be decoded from the server's full JSON even where that
        // JSON has fields Lesson does not declare.
        val lesson = Json { ignoreUnknownKeys = true }
            .decodeFromString(Lesson.serializer(), server.read { lesson(members[0], lessonId).toString() })
        val main = launch(MainTabActivity::class.java)
        val detail = waitForLesson(launch(LessonDetailActivity::class.java, LessonDetailActivity.createIntent(main, lesson)))
        assertEquals(main.getString(R.string.current_leave_status_description, "0", "2"), detail.text(R.id.descriptionTextView))
        assertEquals(main.getString(R.string.leave_lesson_button), mainButton(detail).text.toString())

        act(main, detail, R.string.leave_lesson_dialog_title, R.string.leave_lesson_success_description)
        // Taking leave gives credit back: the group credit ends at 11.
        assertEquals(11f, groupCredit())
    }

    @Test
    fun reservingAndCancellingCloseBeforeTheStartAsTheConfigSays() {
        // A stand-in whose data has a course starting in 5 and in 30 minutes (reserve limit 10, cancel limit 60).
        val times = listOf(5L, 30L).map { LocalDateTime.now().plusMinutes(it) }
        // The course has one schedule entry per time, each on that time's weekday and clock time
        // and 20 minutes long, so its lessons fall 5 and 30 minutes from now.
        val soon = buildJsonObject {
            put("id", 9); put("name", "快閃課"); put("classroom", "A1"); put("teacher", 1); put("description", "")
            put("difficulty", 1); put("max_capacity", 10); put("credit", 1)
            put("schedule", JsonArray(times.map { t ->
                buildJsonObject {
                    // dayOfWeek.value uses ISO numbering, 1 for Monday through 7 for Sunday.
                    put("weekdays", JsonArray(listOf(JsonPrimitive(t.dayOfWeek.value))))
                    put("time", t.format(DateTimeFormatter.ofPattern("HH:mm"))); put("minutes", 20)
                }
            }))
        }
        // The default seed is extended rather than replaced, so the other seeded data stays as it
        // is and only the new course is appended to courses.
        val seed = Json.parseToJsonElement(StubServer.defaultSeed()).jsonObject
        server.stop()
        // Port 0 lets the new server pick a free port; the next line gives that port to the app
        // through the swg.endpoint property.
        server = StubServer.start(0, JsonObject(seed + ("courses" to JsonArray(seed.getValue("courses").jsonArray + soon))).toString())
        System.setProperty("swg.endpoint", "http://127.0.0.1:${server.port}")
        // items[1] is taken as the later lesson, 30 minutes ahead, and it is reserved before login
        // so the app finds it already reserved.
        val later = server.read { lessons(members[0], mapOf("name" to "快閃課")).items[1].jsonObject.getValue("id").jsonPrimitive.int }
        server.read { reserveLesson(members[0], later) }
        loginAs()
        val main = openExplore()

        // The first row of the course starts in 5 minutes, inside the 10-minute reserve limit, so
        // reserving is closed.
        lessonRows(main).filter { "快閃課" in texts(it) }[0].performClick()
        val tooSoonToReserve = waitForLesson(follow(main, LessonDetailActivity::class.java))
        assertFalse(mainButton(tooSoonToReserve).isEnabled)
        assertEquals(main.getString(R.string.lesson_too_soon_cant_reserve_error), tooSoonToReserve.text(R.id.descriptionTextView))
        tooSoonToReserve.finish()

        // The second row is the reserved lesson, 30 minutes away and inside the 60-minute cancel
        // limit: its button still reads as a cancel but is disabled.
        lessonRows(main).filter { "快閃課" in texts(it) }[1].performClick()
        val tooSoonToCancel = waitForLesson(follow(main, LessonDetailActivity::class.java))
        assertEquals(main.getString(R.string.cancel_reserve), mainButton(tooSoonToCancel).text.toString())
        assertFalse(mainButton(tooSoonToCancel).isEnabled)
        assertEquals(main.getString(R.string.lesson_too_soon_error), tooSoonToCancel.text(R.id.descriptionTextView))
    }

    @Test
    fun aFailedPageLoadShowsItsErrorAndDoesNotBlockTheNextLoad() {
        loginAs()
        val main = launch(MainTabActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_explore
        idle()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page must hold more than 10 items before the test scrolls; its size is kept to
        // detect the next page later.
        waitUntil("the first page") { (list.adapter?.itemCount ?: 0) > 10 }
        val shown = list.adapter!!.itemCount
        // Logging the token out on the server makes the next page request unauthorized while the
        // app still holds the old token.
        server.read { logout(app.preferenceStorage.token) }
        list.scrollBy(0, 100_000) // to the end, which asks for the next page: refused
        waitUntil("the error") { snackbar(main) == "UNAUTHORIZED_ERROR" }

        // A fresh login gives the app a valid token. The small scroll back and forth asks for the
        // next page again, and the count growing past the first page shows the failed load does
        // not stop later ones.
        loginAs()
        list.scrollBy(0, -10)
        list.scrollBy(0, 10)
        waitUntil("the next page") { list.adapter!!.itemCount > shown }
    }
}
