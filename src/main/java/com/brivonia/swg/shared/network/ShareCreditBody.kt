/*
 * Serializable request body holding a branch id, a quantity and a phone number, with branchId sent
 * under the JSON key branch_id.
 */
package com.brivonia.swg.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareCreditBody(
    @SerialName("branch_id") val branchId: Int,
    val quantity: Int,
    val phone: String
)
