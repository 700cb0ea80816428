package com.brivonia.swg.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param string Nonce string
 */
@Serializable
data class Nonce(
    @SerialName("nonce") val string: String
)
