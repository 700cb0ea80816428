/*
 * Holds a reservation decoded from JSON by kotlinx.serialization, with snake_case keys mapped by
 * SerialName, and carried between Android components as a Parcelable whose write and read sides
 * must keep the same field order.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Reservation(
    val ticket: String,
    val lesson: Lesson,
    @SerialName("waitlist_no") val waitlistNo: Int? = null,
    @SerialName("is_class_member") val isClassMember: Boolean,
    @SerialName("is_waitlist") val isWaitlist: Boolean,
    @SerialName("leave_count") val leaveCount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticket)
        // Lesson writes its fields inline, so reading calls Lesson.CREATOR on the same parcel.
        lesson.writeToParcel(parcel, flags)
        // A 0 flag marks null and a 1 comes before the value, so a waitlistNo of 3 writes 1 then
        // 3.
        if (waitlistNo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(waitlistNo)
        }
        // Booleans go out as 0 or 1 and read back as true for any nonzero value.
        parcel.writeInt(if (isClassMember) 1 else 0)
        parcel.writeInt(if (isWaitlist) 1 else 0)
        if (leaveCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(leaveCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            override fun createFromParcel(parcel: Parcel): Reservation {
                // Arguments are evaluated left to right, which matches the write order, and each
                // nullable flag decides whether a second readInt happens.
                return Reservation(
                    parcel.readString()!!,
                    Lesson.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }
    }
}
