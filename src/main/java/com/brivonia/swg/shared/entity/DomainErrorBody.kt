/*
 * Serializable error payload holding only a code, which DomainError carries.
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.Serializable

@Serializable
/**
 * {@link DomainError}
 */
data class DomainErrorBody(
    val code: String,
)
