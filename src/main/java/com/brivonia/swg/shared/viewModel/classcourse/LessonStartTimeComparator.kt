package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.entity.ClassCourse

import java.util.Comparator

/**
 * Orders lessons by startAt seconds, earliest first. Any element that is not a ClassCourse.Lesson
 * throws ClassCastException.
 */
class LessonStartTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as ClassCourse.Lesson).startAt.timeInSeconds,
        (b as ClassCourse.Lesson).startAt.timeInSeconds
    )
}
