/*
 * Holds integer thresholds for group course booking, cancelling and entry, and for meal cancelling
 * and pickup, plus a version string, decoded from keys in upper snake case.
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any of the seven named keys is absent.
 */
@Serializable
data class SWGConfig (
    @SerialName("GROUP_COURSE_CANCEL_RESERVE_TIME_THRESHOLD")
    val groupCourseCancelReserveTimeThreshold: Int,
    @SerialName("GROUP_COURSE_ENTRY_AFTER_END_THRESHOLD")
    val groupCourseEntryAfterEndThreshold: Int,
    @SerialName("GROUP_COURSE_ENTRY_BEFORE_START_THRESHOLD")
    val groupCourseEntryBeforeStartThreshold: Int,
    @SerialName("GROUP_COURSE_RESERVE_TIME_THRESHOLD")
    val groupCourseReserveTimeThreshold: Int,
    @SerialName("MEAL_CANCEL_ORDER_THRESHOLD_NDAYS_BEFORE")
    val mealCancelOrderThresholdNDaysBefore: Int,
    @SerialName("MEAL_TAKE_BEFORE_START_THRESHOLD")
    val mealTakeBeforeStartThreshold: Int,
    @SerialName("VERSION")
    val version: String,
)
