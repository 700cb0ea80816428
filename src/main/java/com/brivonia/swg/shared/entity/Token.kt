/*
 * Wraps one token string, read from the JSON key "token".
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Token(@SerialName("token") val string: String)
