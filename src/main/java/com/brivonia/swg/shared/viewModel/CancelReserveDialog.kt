/*
 * Builds the configuration block for a dialog confirming that a lesson reservation should be
 * cancelled. The description is filled with the lesson's time interval and course name, and
 * confirming calls cancelLesson on the view model.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo

internal fun LessonDetailViewModel.cancelReserveDialog(lesson: Lesson): ConfirmDialogConfig.() -> Unit = {
    title = TextInfo.I18N("confirm_cancel_reserve_title", listOf())
    descriptionText = TextInfo.I18N(
        "confirm_cancel_reserve_description",
        listOf(lesson.startAt.fullIntervalTo(lesson.endAt), lesson.course.name)
    )
    confirmButton = button(TextInfo.I18N("confirm_cancel_reserve", listOf())) {
        cancelLesson(lesson)
        true
    }
    cancelButton = button(TextInfo.I18N("cancel_cancel_reserve", listOf())) {
        // The dismiss button runs no action of its own.
        true
    }
}
