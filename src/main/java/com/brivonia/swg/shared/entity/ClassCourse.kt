package com.brivonia.swg.shared.entity

import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.viewModel.classcourse.CapacityStatus

val ClassCourse.reservedOrWaitlist: Boolean
    get() = isReserved || isWaitlist

/**
 * True only strictly before preparationEndAt; at the exact second it ends this is already false.
 */
fun ClassCourse.stillPreparing(currentDate: Date): Boolean =
    currentDate.timeInSeconds < preparationEndAt.timeInSeconds

val ClassCourse.capacityStatus: CapacityStatus
    get() = CapacityStatus(this)
