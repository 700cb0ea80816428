/*
 * Builds the configuration block for a dialog confirming leave from a lesson. The description
 * lists the time interval, teacher, course name and the course's leave refund credit, and
 * confirming calls leaveLesson.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo

/**
 * requireNotNull throws IllegalArgumentException when leaveRefundCredit is null, at the moment
 * this block is applied, so it needs a course with that credit set.
 */
internal fun LessonDetailViewModel.leaveLessonDialog(lesson: Lesson): ConfirmDialogConfig.() -> Unit = {
    title = TextInfo.I18N("leave_lesson_dialog_title", listOf())
    descriptionText = TextInfo.I18N(
        "leave_lesson_dialog_content",
        listOf(
            lesson.startAt.fullIntervalTo(lesson.endAt), lesson.course.teacher.name, lesson.course.name,
            requireNotNull(lesson.course.leaveRefundCredit)
        )
    )
    confirmButton = button(TextInfo.I18N("confirm_leave_lesson_button", listOf())) {
        leaveLesson(lesson)
        true
    }
    cancelButton = button(TextInfo.I18N("cancel_leave_lesson_button", listOf())) {
        true
    }
}
