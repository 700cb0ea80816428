/*
 * Models the rows of an explore screen as a sealed set of view items and gives each kind its own
 * rule for when two rows count as the same entry in a diff. Lesson rows, date headers, a no-result
 * row and a class-course block (a title line followed by a list) share a nullable startAt, which
 * is null for rows not tied to a time. The list helpers below find or swap in the class-course
 * block and return a new list, leaving the receiver unchanged.
 */
package com.brivonia.swg.shared.viewModel.explore

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseViewItem

sealed class ExploreViewItem : Diffable<ExploreViewItem, Unit> {
    abstract val startAt: Date?

    data class Item(
            val lesson: Lesson,
            val branchName: String,
            val timeText: TextInfo
    ) : ExploreViewItem() {
        override val startAt = lesson.startAt

        // Rows match on lesson id alone, so a lesson whose other fields change is still the same
        // row.
        override fun isSameItem(item: ExploreViewItem): Boolean =
                item is Item && item.lesson.id == lesson.id
    }

    object ClassCourseTitleLine : ExploreViewItem() {
        override val startAt = null
        val titleText = TextInfo.I18N("latest_class_course_title")
        val buttonText = TextInfo.I18N("check_class_course_list_button")
        /**
         * There is a single title line, so it matches any title line and never changes content.
         */
        override fun isSameItem(item: ExploreViewItem) = item is ClassCourseTitleLine
        override fun isSameContent(item: ExploreViewItem) = true
    }

    data class ClassCourseList(
            val viewItems: List<ClassCourseViewItem>,
            val hasNext: Boolean
    ) : ExploreViewItem() {
        override val startAt = null

        /**
         * Any two lists match whatever their items or hasNext, so the class-course block is
         * tracked as one row.
         */
        override fun isSameItem(item: ExploreViewItem): Boolean =
                item is ClassCourseList
    }

    data class DateLine(
            val date: Date,
            val dateText: TextInfo
    ) : ExploreViewItem() {
        override val startAt = date

        /**
         * Data-class equality means date and dateText must both match; any other kind casts to
         * null and compares false.
         */
        override fun isSameItem(item: ExploreViewItem): Boolean =
                (item as? DateLine) == this
    }

    data class NoResult(
            val isSearch: Boolean,
            val text: TextInfo
    ) : ExploreViewItem() {
        override val startAt = null
        /**
         * Search and non-search empty states are distinct rows even when their text is equal.
         */
        override fun isSameItem(item: ExploreViewItem): Boolean =
                item is NoResult && item.isSearch == isSearch
    }
}

val List<ExploreViewItem>.classCourseList: ExploreViewItem.ClassCourseList?
    get() = filterIsInstance<ExploreViewItem.ClassCourseList>().firstOrNull()

fun List<ExploreViewItem>.withClassCourseList(classCourseList: ExploreViewItem.ClassCourseList): List<ExploreViewItem> =
        toMutableList()
                .let {
                    // Only the first class-course list is replaced; -1 means none is present.
                    val i = it.indexOfFirst { it is ExploreViewItem.ClassCourseList }
                    if (i == -1) {
                        // Inserting at index 0 twice puts the title ahead of the list, giving
                        // [ClassCourseTitleLine, ClassCourseList, ...rest].
                        it.add(0, classCourseList)
                        it.add(0, ExploreViewItem.ClassCourseTitleLine)
                    } else {
                        // Replacing in place leaves any existing title line where it already is.
                        it[i] = classCourseList
                    }
                    it.toList()
                }
