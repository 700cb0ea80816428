/*
 * Builds the configuration block for the waitlist confirmation dialog. The description gets the
 * time interval, teacher name and course name, and confirming calls waitlistLesson, the same
 * action the reserve-to-waitlist dialog uses.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo

internal fun LessonDetailViewModel.waitlistLessonDialog(lesson: Lesson): ConfirmDialogConfig.() -> Unit = {
    title = TextInfo.I18N("confirm_waitlist_lesson_title", listOf())
    descriptionText = TextInfo.I18N(
        "confirm_waitlist_lesson_content",
        listOf(lesson.startAt.fullIntervalTo(lesson.endAt), lesson.course.teacher.name, lesson.course.name)
    )
    confirmButton = button(TextInfo.I18N("class_course_waitlist_button", listOf())) {
        waitlistLesson(lesson)
        true
    }
    cancelButton = button(TextInfo.I18N("cancel", listOf())) { true }
}
