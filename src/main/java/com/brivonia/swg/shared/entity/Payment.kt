package com.brivonia.swg.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable payment entry.
 *
 * @param id ID for the payment
 * @param redirectUrl URL to redirect the user to
 */
@Serializable
data class Payment(
    val id: Int,
    @SerialName("redirect_url") val redirectUrl: String
)
