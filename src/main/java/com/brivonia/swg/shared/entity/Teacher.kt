/*
 * Holds a teacher's record, decoded from JSON and passed between Android components as a
 * Parcelable.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key avatar_url fills avatarUrl; bio may be null.
 */
@Parcelize
@Serializable
class Teacher(val id: Int, val name: String, @SerialName("avatar_url") val avatarUrl: String, val bio: String?) : Parcelable
