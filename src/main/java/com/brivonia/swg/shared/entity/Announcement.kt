package com.brivonia.swg.shared.entity

import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of GET /announcements. Parcelable because the detail screen receives it as an intent
 * extra. branchId picks the icon (1 SWG, 2 Boxing); updatedAt is compared with the last read time
 * to mark it as new.
 */
@Parcelize
@Serializable
data class Announcement(
    val id: Int,
    @SerialName("branch_id") val branchId: Int,
    val title: String,
    val content: String,
    @SerialName("released_at")
    @Serializable(DateSerializer::class)
    val releasedAt: Date,
    @SerialName("updated_at")
    @Serializable(DateSerializer::class)
    val updatedAt: Date
) : Parcelable
