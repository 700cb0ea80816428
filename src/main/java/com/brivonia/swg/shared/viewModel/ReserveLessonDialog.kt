/*
 * Builds the configuration block for the reserve confirmation dialog, and confirming calls
 * reserveLesson. The description key depends on whether the circulation bonus applies, but both
 * keys get the same arguments: the lesson credit, the time interval, and the teacher and course
 * names joined by a space.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.hasEnoughCirculationBonusForBranch
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.fullIntervalTo

internal fun LessonDetailViewModel.reserveLessonDialog(me: Me, lesson: Lesson): ConfirmDialogConfig.() -> Unit = {
    title = TextInfo.I18N("confirm_reserve_title", listOf())
    val info =
        if (me.hasEnoughCirculationBonusForBranch(lesson.course.classroom.branchId) && lesson.course.isCirculatingCourse == true) {
            TextInfo.I18N(
                "confirm_reserve_use_circulation_description",
                listOf(
                    lesson.credit,
                    lesson.startAt.fullIntervalTo(lesson.endAt),
                    lesson.course.teacher.name + " " + lesson.course.name
                )
            )
        } else {
            TextInfo.I18N(
                "confirm_reserve_description",
                listOf(
                    lesson.credit,
                    lesson.startAt.fullIntervalTo(lesson.endAt),
                    lesson.course.teacher.name + " " + lesson.course.name
                )
            )
        }
    descriptionText = info
    confirmButton = button(TextInfo.I18N("reserve_button", listOf())) {
        reserveLesson(lesson)
        true
    }
    cancelButton = button(TextInfo.I18N("cancel", listOf())) { true }
}
