/*
 * Wraps java.util.Date with calendar fields read once at construction, using the device's default
 * time zone and locale; it serializes through DateSerializer and parcels as the raw
 * java.util.Date.
 */
package com.brivonia.swg.shared.util

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

import kotlinx.serialization.Serializable

/**
 * Equality and hashCode use only javaDate; the derived fields are excluded.
 */
@Serializable(with = DateSerializer::class)
data class Date(
    val javaDate: java.util.Date,
) : Parcelable {

    private val calendar = Calendar.getInstance().apply {
        time = javaDate
    }

    val dayOfYear: Int = calendar.get(Calendar.DAY_OF_YEAR)
    val timeInMilliSeconds: Long = javaDate.time
    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    val timeInSeconds: Long = timeInMilliSeconds / 1000

    val hourOfDay: Int = calendar.get(Calendar.HOUR_OF_DAY)
    val minute: Int = calendar.get(Calendar.MINUTE)

    val year: Int = calendar.get(Calendar.YEAR)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(javaDate)
    }

    companion object {
        fun current(): Date {
            return Date(java.util.Date())
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Date> = object : Parcelable.Creator<Date> {
            // Rebuilds from the stored java.util.Date, which recomputes every derived field.
            override fun createFromParcel(`in`: Parcel): Date {
                return Date(`in`.readSerializable() as java.util.Date)
            }

            override fun newArray(size: Int): Array<Date?> {
                return arrayOfNulls(size)
            }
        }
    }
}
