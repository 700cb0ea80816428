/*
 * Builds the configuration block for a dialog confirming withdrawal from a lesson's waitlist. The
 * description gets the time interval, teacher name and course name in that order, and confirming
 * calls cancelWaitlistLesson.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo

internal fun LessonDetailViewModel.cancelWaitlistLessonDialog(lesson: Lesson): ConfirmDialogConfig.() -> Unit = {
    title = TextInfo.I18N("confirm_cancel_waitlist_lesson_title", listOf())
    descriptionText = TextInfo.I18N(
        "confirm_cancel_waitlist_lesson_content",
        listOf(
            lesson.startAt.fullIntervalTo(lesson.endAt),
            lesson.course.teacher.name,
            lesson.course.name
        )
    )
    confirmButton = button(TextInfo.I18N("class_course_cancel_waitlist_button", listOf())) {
        cancelWaitlistLesson(lesson)
        true
    }
    cancelButton = button(TextInfo.I18N("cancel_cancel_reserve", listOf())) {
        true
    }
}
