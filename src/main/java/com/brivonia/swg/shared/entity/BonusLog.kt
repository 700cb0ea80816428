package com.brivonia.swg.shared.entity

import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One change of a circulation bonus. Bonus quantities are whole numbers, like Me.Bonus.quantity.
 */
@Serializable
data class BonusLog(
    val type: String,
    @Serializable(with = DateSerializer::class)
    val timestamp: Date,
    @SerialName("delta_quantity")
    val deltaQuantity: Int
)
