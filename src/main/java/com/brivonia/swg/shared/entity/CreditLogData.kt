/*
 * Holds one credit balance entry as a serializable record: its type, time, change and remaining
 * quantity, plus optional links to a user, lesson, meal order or class course.
 */
package com.brivonia.swg.shared.entity

import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializes under the name CreditLog with snake_case keys; the five trailing fields default to
 * null, so input may omit them.
 */
@Serializable
@SerialName("CreditLog")
data class CreditLogData(
  val type: String,
  @Serializable(with = DateSerializer::class)
  val timestamp: Date,
  @SerialName("delta_quantity")
  val deltaQuantity: Float,
  @SerialName("remain_quantity")
  val remainQuantity: Float,
  val message: String? = null,
  @SerialName("target_user")
  val targetUser: CreditLog.Transfer.User? = null,
  val lesson: Lesson? = null,
  @SerialName("order")
  val mealOrder: MealOrder? = null,
  @SerialName("class_course")
  val classCourse: ClassCourse? = null
)
