/*
 * Holds a user's name, serializable to JSON and passable as a Parcelable.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class User(val name: String): Parcelable
