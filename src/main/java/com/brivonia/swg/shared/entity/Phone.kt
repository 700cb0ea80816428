/*
 * Wraps one phone string in a data class that kotlinx.serialization can encode and decode.
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.Serializable

@Serializable
data class Phone(val phone: String)
