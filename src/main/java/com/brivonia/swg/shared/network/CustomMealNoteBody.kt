/*
 * Request body that serializes a meal note under the custom_meal_note JSON key.
 */
package com.brivonia.swg.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomMealNoteBody(
  @SerialName("custom_meal_note")
  val customMealNote: String
)
