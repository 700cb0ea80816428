/*
 * Closed set of lesson search filters, each variant carrying its own parameter, so a when over
 * them can be exhaustive.
 */
package com.brivonia.swg.shared.network

sealed class LessonSearchOption {
    data class Query(val string: String) : LessonSearchOption()
    data class Course(val courseId: Int) : LessonSearchOption()
    data class BranchId(val branchId: Int) : LessonSearchOption()
    /**
     * Carries no data, so one shared instance serves every use.
     */
    object CirculatingCourse : LessonSearchOption()
    data class WeekDays(val days: Set<Int>) : LessonSearchOption()

}
