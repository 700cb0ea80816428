/*
 * Gives sortedWith or sortWith a Comparator that puts ClassCourse.Lesson items in start order.
 */
package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.entity.ClassCourse

import java.util.Comparator

/**
 * Orders lessons by startAt seconds, earliest first.
 */
class LessonStartTimeComparator : Comparator<ClassCourse.Lesson> {
    /**
     * Equal start seconds compare as zero, so stable sorts keep those lessons in input order.
     */
    override fun compare(a: ClassCourse.Lesson, b: ClassCourse.Lesson): Int = compareValues(
        a.startAt.timeInSeconds,
        b.startAt.timeInSeconds
    )
}
