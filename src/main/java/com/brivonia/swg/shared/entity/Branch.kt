/*
 * Holds a branch decoded from JSON, mapping current_people to currentPeople, and is Parcelable for
 * passing between Android components.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Branch(
    @SerialName("current_people") val currentPeople: Int,
    val id: Int,
    val name: String,
) : Parcelable
