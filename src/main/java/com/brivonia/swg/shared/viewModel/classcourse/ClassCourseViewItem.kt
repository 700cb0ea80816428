/*
 * Turns class course data into display items for a list: one placeholder shown when a search finds
 * nothing, or one entry per course built from a ClassCourse, its Branch and the current Date. Each
 * text is a TextInfo, either raw or an I18N key with arguments. All derived values are computed
 * once when an item is built.
 */
package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.countDownDayHourMinutesTo

sealed class ClassCourseViewItem : Diffable<ClassCourseViewItem, Unit> {

    /**
     * A single shared instance, so it reports itself the same as any item in both checks.
     */
    object NoSearchResult: ClassCourseViewItem() {

        val text = TextInfo.I18N("search_no_result")

        override fun isSameItem(item: ClassCourseViewItem): Boolean = true

        override fun isSameContent(item: ClassCourseViewItem): Boolean = true
    }


    data class SingleClassCourse(
        val classCourse: ClassCourse,
        val branch: Branch,
        val currentDate: Date
    ): ClassCourseViewItem() {

        /**
         * Share of seats taken, for example 12 people in a course of 20 gives 0.6.
         */
        val capacityProgress: Float = classCourse.currentPeople / classCourse.maxCapacity.toFloat()

        val capacityStatus: CapacityStatus = CapacityStatus(classCourse)

        val name: TextInfo = TextInfo.raw(classCourse.name)

        val teacherAvatarUrl: String = classCourse.teacher.avatarUrl

        val timePeriodText: TextInfo = run {
            val startDate = TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDayBackSlash, classCourse.lessonStartAt)
            // The end date uses the short format when both dates fall in the same year, and the
            // long format when the course crosses into another year.
            val endDate = if (classCourse.lessonStartAt.year == classCourse.lessonEndAt.year) {
                TextInfo.DateFormat(TextInfo.DateFormat.Format.ShortDayBackSlash, classCourse.lessonEndAt)
            } else {
                TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDayBackSlash, classCourse.lessonEndAt)
            }
            TextInfo.I18N(
                "class_course_date_period_label",
                listOf(TextInfo.I18N("class_course_date_period", listOf(startDate, endDate, classCourse.lessons.size)))
            )
        }

        val locationText: TextInfo = TextInfo.I18N("location_description", listOf(branch.name))

        val creditText: TextInfo = TextInfo.raw(classCourse.credit.toString())

        val creditUnitText: TextInfo = TextInfo.I18N("credit_unit")

        /**
         * The countdown runs from the currentDate passed in at construction to preparationEndAt,
         * so it does not advance unless a new item is built.
         */
        val countDownText: TextInfo = TextInfo.I18N(
            "class_course_reserve_deadline_count_down",
            listOf(currentDate.countDownDayHourMinutesTo(classCourse.preparationEndAt))
        )

        override fun isSameItem(item: ClassCourseViewItem): Boolean {
            // Throws IllegalArgumentException for any other kind of item; otherwise two entries
            // match on course id alone.
            require(item is SingleClassCourse)
            return item.classCourse.id == classCourse.id
        }
    }
}
