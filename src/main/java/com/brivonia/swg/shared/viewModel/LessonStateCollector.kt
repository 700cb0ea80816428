/*
 * Turns each emitted pair of the current member and a lesson into display state for the lesson
 * detail screen, overwriting the view model's text, button and tag sources. The reserve button is
 * chosen from the reservation status, the member's credit, remaining capacity, class-member leave
 * rules and the time left before the start compared with config thresholds. Other-time lessons are
 * loaded on every path except the no-credit one, and a failure inside the main block becomes an
 * error snackbar.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.hasEnoughCirculationBonusForBranch
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.Difficulty
import com.brivonia.swg.shared.viewModel.util.SnackBarItem

import kotlinx.coroutines.flow.FlowCollector

internal class LessonStateCollector(val viewModel: LessonDetailViewModel) : FlowCollector<Pair<Me, Lesson>> {
    override suspend fun emit(value: Pair<Me, Lesson>) {
        val (me, lesson) = value
        // These lines run before the try, so an exception here, such as one from the branch
        // lookup, leaves emit instead of reaching the snackbar.
        viewModel.timeTextSource.value = lesson.startAt.fullIntervalTo(lesson.endAt)
        val branch = viewModel.branchManager.getBranchWithId(lesson.course.classroom.branchId)
        // Joins the branch and classroom names with a fullwidth hyphen.
        viewModel.locationTextSource.value = branch.name + "\uff0d" + lesson.course.classroom.name
        // Empty when there is no reservation or no waitlist number, which clears any value left by
        // an earlier emission.
        viewModel.waitlistNoTextSource.value =
            lesson.reservation?.waitlistNo?.let { TextInfo.I18N("waitlist_no_description", listOf(it)) } ?: TextInfo.empty
        try {
            // Fetched on every emission; a failure here skips all the updates below and goes to
            // the catch.
            val config = viewModel.configManager.getConfig()

            // Config thresholds are given in seconds.
            val millisUntilStart = lesson.startAt.timeInMilliSeconds - Date.current().timeInMilliSeconds
            if (!lesson.isReserved) {
                // Reserving needs a positive quantity on the credit entry with branchId -1, where
                // a missing entry counts as 0, or else a circulating course plus enough
                // circulation bonus for the classroom's branch.
                if (me.credits.find { it.branchId == -1 }?.quantity ?: 0.0F > 0.0F || ((lesson.course.isCirculatingCourse == true) && me.hasEnoughCirculationBonusForBranch(
                        lesson.course.classroom.branchId
                    ))
                ) {
                    // Capacity is checked before time, so a full lesson offers the waitlist even
                    // inside the reserve threshold.
                    if (lesson.getRemainCapacity() == 0) {
                        viewModel.reserveButtonStateSource.value = ButtonState.Enabled
                        viewModel.reserveButtonTextSource.value = TextInfo.I18N("class_course_waitlist_button", listOf())
                        viewModel.descriptionTextSource.value = TextInfo.I18N("lesson_waitlist_reminder", listOf())
                    } else if (millisUntilStart < config.groupCourseReserveTimeThreshold * 1000) {
                        viewModel.reserveButtonStateSource.value = ButtonState.Disabled
                        viewModel.reserveButtonTextSource.value = TextInfo.I18N("reserve_button", listOf())
                        viewModel.descriptionTextSource.value =
                            TextInfo.I18N("lesson_too_soon_cant_reserve_error", listOf())
                    } else {
                        viewModel.reserveButtonTextSource.value = TextInfo.I18N("reserve_button", listOf())
                        viewModel.reserveButtonStateSource.value = ButtonState.Enabled
                        viewModel.descriptionTextSource.value = TextInfo.empty
                    }
                    // Runs in both the reserve and waitlist cases, but not when the member lacks
                    // credit.
                    viewModel.tryLoadNextOtherTimes()
                } else {
                    viewModel.descriptionTextSource.value = TextInfo.I18N("no_credit_description", listOf())
                    viewModel.reserveButtonStateSource.value = ButtonState.Disabled
                    viewModel.reserveButtonTextSource.value = TextInfo.I18N("reserve_button", listOf())
                }
            } else {
                // The leave flow applies only to class members once preparation has ended; the !!
                // relies on the null check earlier in the same short-circuited condition.
                if ((lesson.course.preparationEndAt != null) && (Date.current().timeInMilliSeconds >= lesson.course.preparationEndAt!!.timeInMilliSeconds) && (lesson.reservation?.isClassMember == true)) {
                    // Without both a leave limit and a leave count, the reservation is shown as
                    // closed and the cancel label is disabled.
                    if (lesson.course.maxLeaveCount != null && lesson.reservation?.leaveCount != null) {
                        viewModel.reserveButtonTextSource.value = TextInfo.I18N("leave_lesson_button", listOf())
                        // Example: maxLeaveCount 3 with leaveCount 3 disables the button, while
                        // leaveCount 1 enables it and passes 1 and 3 to the status text.
                        if (lesson.reservation?.leaveCount == lesson.course.maxLeaveCount) {
                            viewModel.descriptionTextSource.value =
                                TextInfo.I18N("leave_capacity_exceed_description", listOf(lesson.reservation?.leaveCount!!))
                            viewModel.reserveButtonStateSource.value = ButtonState.Disabled
                        } else {
                            viewModel.descriptionTextSource.value = TextInfo.I18N(
                                "current_leave_status_description",
                                listOf(
                                    lesson.reservation?.leaveCount!!,
                                    lesson.course.maxLeaveCount
                                )
                            )
                            viewModel.reserveButtonStateSource.value = ButtonState.Enabled
                        }
                    } else {
                        viewModel.reserveButtonStateSource.value = ButtonState.Disabled
                        viewModel.reserveButtonTextSource.value =
                            TextInfo.I18N("class_course_cancel_reserve_button", listOf())
                        viewModel.descriptionTextSource.value = TextInfo.I18N("reservation_closed_reminder", listOf())
                    }
                } else {
                    // Waitlisted and confirmed reservations share the cancel flow and differ only
                    // in label and reminder.
                    val info = if (lesson.reservation?.isWaitlist == true) {
                        TextInfo.I18N("class_course_cancel_waitlist_button", listOf())
                    } else {
                        TextInfo.I18N("cancel_reserve", listOf())
                    }
                    viewModel.reserveButtonTextSource.value = info
                    // Cancelling uses its own threshold, apart from the reserve one, and a lesson
                    // that has already started gives a negative millisUntilStart, which is always
                    // too soon.
                    if (millisUntilStart < config.groupCourseCancelReserveTimeThreshold * 1000) {
                        viewModel.reserveButtonStateSource.value = ButtonState.Disabled
                        viewModel.descriptionTextSource.value = TextInfo.I18N("lesson_too_soon_error", listOf())
                    } else {
                        viewModel.reserveButtonStateSource.value = ButtonState.Enabled
                        viewModel.descriptionTextSource.value = TextInfo.empty
                        // Waitlisted reservations get the waitlist reminder; all others end up
                        // with empty text.
                        viewModel.descriptionTextSource.value =
                            if (lesson.reservation?.isWaitlist == true) TextInfo.I18N("lesson_waitlist_reminder", listOf()) else TextInfo.empty
                    }
                }
                viewModel.tryLoadNextOtherTimes()
            }
            // The fields below are set on every path through the branches above; only a throw
            // earlier in the try skips them.
            viewModel.costPointTextSource.value = lesson.credit.toString()
            viewModel.tagSource.value = viewModel.getTag(lesson)
            viewModel.lessonNameTextSource.value = lesson.course.name
            viewModel.teacherNameTextSource.value = lesson.course.teacher.name
            viewModel.infoTextSource.value = lesson.course.description
            // Class members see the title for their class course's other lessons, and everyone
            // else sees the general other-times title.
            viewModel.otherTimeTitleSource.value =
                if (lesson.reservation?.isClassMember == true) TextInfo.I18N("other_class_course_lesson_title", listOf(lesson.course.name)) else TextInfo.I18N(
                    "other_time_lesson_title", listOf(lesson.course.name)
                )
            viewModel.avatarImageUrlSource.value = lesson.course.teacher.avatarUrl
            val difficulty = lesson.course.difficulty
            // A missing difficulty is shown as level 0 in all three difficulty sources.
            viewModel.difficultySource.value = difficulty ?: 0
            viewModel.lessonDifficultySource.value = Difficulty(difficulty ?: 0)
            // Reads back the Difficulty stored just above, so this line must come after it.
            viewModel.difficultyTextSource.value = viewModel.lessonDifficultySource.value.text
            // The arguments are maximum capacity, current people and waitlist people, in that
            // order.
            viewModel.capacityTextSource.value = TextInfo.I18N(
                "lesson_capacity_text",
                listOf(lesson.course.maxCapacity, lesson.currentPeople, lesson.waitlistPeople)
            )
        } catch (e: Throwable) {
            // Any throwable is reported as a failed snackbar; if resultListener is null, nothing
            // is shown.
            viewModel.resultListener?.invoke(
                SnackBarItem(false, TextInfo.error(e))
            )
        }
    }
}
