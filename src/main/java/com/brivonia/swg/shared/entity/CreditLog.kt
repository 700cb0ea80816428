/*
 * Models credit ledger entries as a sealed hierarchy in which every entry carries the remaining
 * balance, the change amount and a timestamp, and each subclass adds what caused the change: a
 * plain use or buy, a meal order, a transfer partner, a lesson or class course reservation, or a
 * free-text message. Most enums pair each case with a raw string, and Reserve converts in both
 * directions between its Type and such strings.
 */
package com.brivonia.swg.shared.entity

import com.brivonia.swg.shared.util.Date
import kotlinx.serialization.Serializable

@Serializable(with = CreditLogSerializer::class)
sealed class CreditLog {
    data class Basic(
        val type: Type,
        override val remainQuantity: Float,
        override val deltaQuantity: Float,
        override val timestamp: Date
    ) : CreditLog() {
        /**
         * Each case's raw string stays fixed so that it can be matched to a raw log type.
         */
        enum class Type(val raw: String) {
            Use("use"),
            Buy("buy")
        }
    }

    /**
     * Shared by every subclass, so callers can read the balance fields without checking which kind
     * of entry they hold.
     */
    abstract val remainQuantity: Float
    abstract val deltaQuantity: Float
    abstract val timestamp: Date

    data class Other(
        override val remainQuantity: Float,
        override val deltaQuantity: Float,
        override val timestamp: Date,
        val message: String
    ) : CreditLog()

    data class Order(
        val type: Type,
        override val remainQuantity: Float,
        override val deltaQuantity: Float,
        override val timestamp: Date,
        val mealOrder: MealOrder
    ) : CreditLog() {
        enum class Type(val raw: String) {
            Reserve("create_order"),
            Edit("edit_order"),
            Cancel("cancel_order")
        }
    }

    class Transfer(
        val type: Type,
        override val remainQuantity: Float,
        override val deltaQuantity: Float,
        override val timestamp: Date,
        val targetUser: User
    ) : CreditLog() {
        enum class Type(val raw: String) {
            In("transfer_in"),
            Out("transfer_out")
        }

        @Serializable
        data class User(
            val id: Int,
            val name: String,
            val phone: String
        )
    }

    sealed class Reserve : CreditLog() {
        // there may be multiple types, use |class| to distinct each type
        // e.g. reserve, reserve_class_course, join_waitlist_class_course
        abstract val rawType: String
        abstract val type: Type

        data class ReserveLesson(
            override val type: Type,
            override val remainQuantity: Float,
            override val deltaQuantity: Float,
            override val timestamp: Date,
            val lesson: Lesson
        ) : Reserve() {
            /**
             * Computed once at construction from type, so the same Type gives a different raw
             * string in a lesson than in a class course.
             */
            override val rawType: String = when (type) {
                Type.Reserve -> "reserve"
                Type.Cancel -> "cancel_reserve"
                Type.Waitlist -> "join_waitlist_lesson"
                Type.CancelWaitlist -> "leave_waitlist_lesson"
                Type.Leave -> "leave_lesson"
            }
        }

        data class ReserveClassCourse(
            override val type: Type,
            override val remainQuantity: Float,
            override val deltaQuantity: Float,
            override val timestamp: Date,
            val classCourse: ClassCourse
        ) : Reserve() {
            override val rawType: String = when (type) {
                Type.Reserve -> "reserve_class_course"
                Type.Cancel -> "cancel_reserve_class_course"
                Type.Waitlist -> "join_waitlist_class_course"
                Type.CancelWaitlist -> "leave_waitlist_class_course"
                // Because this initializer runs in the constructor, building a ReserveClassCourse
                // with Leave throws IllegalStateException.
                Type.Leave -> error("Leave type only support lesson, should not use in class course")
            }
        }

        enum class Type {
            Reserve, Cancel, Waitlist, CancelWaitlist, Leave;

            companion object {
                /**
                 * Matches by substring, so one Type covers both the lesson and class course
                 * strings, for example "join_waitlist_class_course" gives Waitlist.
                 */
                operator fun invoke(rawString: String) = when {
                    // Must come before the "reserve" check, since "cancel_reserve_class_course"
                    // also contains "reserve" and would otherwise map to Reserve.
                    rawString.contains("cancel_reserve") -> Cancel
                    rawString.contains("reserve") -> Reserve
                    rawString.contains("join_waitlist") -> Waitlist
                    rawString.contains("leave_waitlist") -> CancelWaitlist
                    // Only the exact lesson string maps to Leave, matching the fact that only
                    // ReserveLesson can produce it.
                    rawString == "leave_lesson" -> Leave
                    else -> throw IllegalArgumentException("unknown type $rawString")
                }
            }
        }

    }
}
