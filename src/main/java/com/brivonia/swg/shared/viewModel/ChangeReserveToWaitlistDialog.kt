/*
 * Builds the configuration block for a dialog asking to move a reservation onto the waitlist. Its
 * confirm label and its action, waitlistLesson, match waitlistLessonDialog; only the title and
 * description keys differ.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo

internal fun LessonDetailViewModel.changeReserveToWaitlistDialog(lesson: Lesson): ConfirmDialogConfig.() -> Unit = {
    title = TextInfo.I18N("confirm_change_lesson_reserve_to_waitlist_title", listOf())
    descriptionText = TextInfo.I18N(
        "confirm_change_lesson_reserve_to_waitlist_content",
        listOf(lesson.startAt.fullIntervalTo(lesson.endAt), lesson.course.teacher.name, lesson.course.name)
    )
    confirmButton = button(TextInfo.I18N("class_course_waitlist_button", listOf())) {
        // Same call as the plain waitlist dialog makes.
        waitlistLesson(lesson)
        true
    }
    cancelButton = button(TextInfo.I18N("cancel", listOf())) { true }
}
