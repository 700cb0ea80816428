/*
 * Holds a Parcelable classroom decoded from JSON, with branch_id mapped to branchId.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is a plain class, not a data class, so equality is by reference.
 */
@Parcelize
@Serializable
class Classroom(
    val id: String,
    val name: String,
    @SerialName("branch_id") val branchId: Int,
) : Parcelable
