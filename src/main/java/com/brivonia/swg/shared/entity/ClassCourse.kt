/*
 * Holds one class course as decoded from JSON, with snake_case keys mapped through SerialName and
 * the four date fields read into Date values by DateSerializer. Because it is also Parcelable, a
 * decoded course can be handed between Android components. The extensions below derive state from
 * it: whether the user is reserved or waitlisted, whether preparation is still open at a given
 * time, and a CapacityStatus built from the whole course.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import com.brivonia.swg.shared.viewModel.classcourse.CapacityStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lessons defaults to an empty list and waitlistNo to null, so JSON lacking those keys still
 * decodes; every other field is required.
 */
@Parcelize
@Serializable
data class ClassCourse(
        val id: Int,
        val name: String,
        @SerialName("classroom") val classRoom: Classroom,
        val credit: Int,
        @SerialName("current_people") val currentPeople: Int,
        val description: String,
        val difficulty: Int,
        @SerialName("is_reserved") val isReserved: Boolean,
        @SerialName("is_waitlist") val isWaitlist: Boolean,
        @SerialName("lesson_end_at")
        @Serializable(DateSerializer::class)
        val lessonEndAt: Date,
        @SerialName("lesson_start_at")
        @Serializable(DateSerializer::class)
        val lessonStartAt: Date,
        val lessons: List<Lesson> = emptyList(),
        val teacher: Teacher,
        @SerialName("max_capacity") val maxCapacity: Int,
        @SerialName("min_capacity") val minCapacity: Int,
        @SerialName("preparation_end_at")
        @Serializable(DateSerializer::class)
        val preparationEndAt: Date,
        @SerialName("preparation_start_at")
        @Serializable(DateSerializer::class)
        val preparationStartAt: Date,
        @SerialName("waitlist_people") val waitlistPeople: Int,
        @SerialName("waitlist_no") val waitlistNo: Int? = null,
        @SerialName("max_leave_count") val maxLeaveCount: Int,
        @SerialName("leave_refund_credit") val leaveRefundCredit: Int,
        @SerialName("lesson_credit") val lessonCredit: Int
) : Parcelable {
    @Parcelize
    @Serializable
    data class Lesson(
            val id: Int,
            @SerialName("start_at")
            @Serializable(DateSerializer::class)
            val startAt: Date,
            @SerialName("end_at")
            @Serializable(DateSerializer::class)
            val endAt: Date
    ) : Parcelable
}

val ClassCourse.reservedOrWaitlist: Boolean
    get() = isReserved || isWaitlist

/**
 * Uses a strict comparison of timeInSeconds, so a currentDate equal to preparationEndAt already
 * counts as no longer preparing.
 */
fun ClassCourse.stillPreparing(currentDate: Date): Boolean =
    currentDate.timeInSeconds < preparationEndAt.timeInSeconds

val ClassCourse.capacityStatus: CapacityStatus
    get() = CapacityStatus(this)
