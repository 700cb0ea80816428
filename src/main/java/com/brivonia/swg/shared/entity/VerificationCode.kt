/*
 * Serializable pair of a nonce and its code, passed as one value.
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.Serializable

@Serializable
data class VerificationCode(
    val nonce: String,
    val code: String
)
