/*
 * Maps a ClassCourse's head count onto one of three display states. Each state carries the maximum
 * capacity as raw text, a fill ratio and its own fixed localized status key. The companion invoke
 * builds all three from one ClassCourse, so callers write CapacityStatus(course) to get the
 * matching case.
 */
package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.util.TextInfo

sealed interface CapacityStatus {
    val maxCapacityText: TextInfo
    val statusText: TextInfo
    val capacityProgress: Float // 目前人數佔最大容量的比例

    data class AboveMin(
        override val maxCapacityText: TextInfo,
        override val capacityProgress: Float
    ) : CapacityStatus {
        override val statusText: TextInfo = TextInfo.I18N("class_course_above_min_capacity")
    }

    data class BelowMin(
        override val maxCapacityText: TextInfo,
        override val capacityProgress: Float
    ) : CapacityStatus {
        override val statusText: TextInfo = TextInfo.I18N("class_course_below_min_capacity")
    }

    data class ReachMax(
        override val maxCapacityText: TextInfo,
        override val capacityProgress: Float
    ) : CapacityStatus {
        override val statusText: TextInfo =
            TextInfo.I18N("class_course_reach_max_capacity")
    }

    companion object {
        operator fun invoke(classCourse: ClassCourse): CapacityStatus {
            val max = TextInfo.raw(classCourse.maxCapacity.toString())
            // The Int is converted to Float before dividing, so 12 of 20 gives 0.6 rather than 0.
            val progress = classCourse.currentPeople.toFloat() / classCourse.maxCapacity
            // Checks run from maximum down. A full course that also meets its minimum reports
            // ReachMax. With min 5 and max 20: 20 people gives ReachMax, 8 gives AboveMin and 3
            // gives BelowMin.
            return if (classCourse.currentPeople >= classCourse.maxCapacity)
                ReachMax(max, progress)
            else if (classCourse.currentPeople >= classCourse.minCapacity)
                AboveMin(max, progress)
            else
                BelowMin(max, progress)
        }
    }

}
