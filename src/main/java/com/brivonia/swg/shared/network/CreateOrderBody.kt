/*
 * Describes the JSON request body for creating an order, with items and their name/value options
 * nested as serializable classes.
 */
package com.brivonia.swg.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives the snake_case JSON keys; unannotated properties are serialized under their
 * Kotlin names.
 */
@Serializable
internal data class CreateOrderBody(
    @SerialName("period_id")
    val periodId: Int,
    @SerialName("with_utensil")
    val withUtensil: Boolean,
    val note: String,
    @SerialName("estimated_pick_up_time")
    val estimatedPickUpTime: String,
    val items: List<Item>,
) {
    @Serializable
    data class Item(
        val name: String,
        val quantity: Int,
        val note: String,
        val options: List<Option>,
    ) {
        @Serializable
        data class Option(
            val name: String,
            val value: String,
        )
    }
}
