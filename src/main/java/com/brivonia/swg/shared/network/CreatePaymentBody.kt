/*
 * Serializable request body that sends a product id as product_id, together with a quantity.
 */
package com.brivonia.swg.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentBody(
    @SerialName("product_id")
    val productId: Int,
    val quantity: Int
)
