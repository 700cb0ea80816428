/*
 * Builds a fixed set of localized texts describing one course's rules: leave, reservation and
 * waitlist. All values are computed once, at construction, from the ClassCourse passed in. Four of
 * them take arguments from that course: the teacher and lesson name, the maximum leave count, the
 * leave refund credit and the lesson credit. The rest carry no arguments.
 */
package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore

class ClassCourseRuleViewModel(
    private val classCourse: ClassCourse
) : ViewModelCore() {

    /**
     * The arguments are the teacher's name first, then the course name, in the order the text key
     * expects them.
     */
    val teacherAndLessonName: TextInfo = TextInfo.I18N(
        "class_course_teacher_and_lesson_name",
        listOf(
            classCourse.teacher.name,
            classCourse.name
        )
    )
    val title: TextInfo =
        TextInfo.I18N(
            "class_course_rule_title",
            listOf()
        )
    val leaveRuleSectionTitle: TextInfo =
        TextInfo.I18N(
            "class_course_leave_rule_section_title",
            listOf()
        )
    /**
     * The course's maxLeaveCount fills the only argument of this text.
     */
    val maxLeaveCountDescription: TextInfo =
        TextInfo.I18N(
            "class_course_leave_rule_max_leave_count_description",
            listOf(classCourse.maxLeaveCount)
        )
    /**
     * leaveRefundCredit is passed unchanged as the argument.
     */
    val refundCreditDescription: TextInfo =
        TextInfo.I18N(
            "class_course_refund_credit_description",
            listOf(classCourse.leaveRefundCredit)
        )
    /**
     * lessonCredit is passed unchanged as the argument.
     */
    val singleLessonCreditDescription: TextInfo =
        TextInfo.I18N(
            "class_course_single_lesson_credit_description",
            listOf(classCourse.lessonCredit)
        )
    val leaveCantCancelDescription: TextInfo =
        TextInfo.I18N(
            "class_course_leave_cant_cancel_description",
            listOf()
        )
    val reserveRuleSectionTitle: TextInfo =
        TextInfo.I18N(
            "class_course_reserve_rule_section_title",
            listOf()
        )
    val reserveRuleDescription: TextInfo =
        TextInfo.I18N(
            "class_course_reserve_rule_description",
            listOf()
        )
    val waitlistRuleSectionTitle: TextInfo =
        TextInfo.I18N(
            "class_course_waitlist_rule_section_title",
            listOf()
        )
    val waitlistRuleDescription: TextInfo =
        TextInfo.I18N(
            "class_course_waitlist_rule_description",
            listOf()
        )
}
