/*
 * Models one scheduled lesson, decoded from snake_case JSON through kotlinx.serialization and
 * passed between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order and Creator reads them back in exactly that order, so both sides must change together.
 * Each nullable value gets a 0/1 presence flag before it. Dates use DateSerializer for JSON and
 * nested parcelables inside parcels.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcel
import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class Lesson(
        val id: Int,
        val course: Course,
        @SerialName("current_people")
        val currentPeople: Int,
        @SerialName("start_at")
        @Serializable(with = DateSerializer::class)
        val startAt: Date,
        @SerialName("end_at")
        @Serializable(with = DateSerializer::class)
        val endAt: Date,
        @SerialName("is_reserved")
        val isReserved: Boolean,
        @SerialName("is_popular")
        val isPopular: Boolean,
        val credit: Int,
        @SerialName("is_class_course")
        val isClassCourse: Boolean,
        val reservation: Reservation? = null,
        @SerialName("waitlist_people")
        val waitlistPeople: Int
) : Parcelable {

    /**
     * Not clamped: a course with maxCapacity 20 and 17 booked gives 3, but 22 booked gives -2.
     */
    fun getRemainCapacity(): Int {
        return course.maxCapacity - currentPeople
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            // Course is written inline, with no class header, so the reader must call
            // Course.CREATOR directly rather than readParcelable.
            course.writeToParcel(this, flags)
            writeInt(currentPeople)
            // writeParcelable stores the class name ahead of the data, which is why the reader
            // passes a class loader.
            writeParcelable(startAt, flags)
            writeParcelable(endAt, flags)
            // Booleans go in as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (isReserved) 1 else 0)
            writeInt(if (isPopular) 1 else 0)
            writeInt(credit)
            writeInt(if (isClassCourse) 1 else 0)
            // Presence flag: 0 alone means no reservation, while 1 is followed by the
            // reservation's own fields.
            if (reservation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                reservation.writeToParcel(this, flags)
            }
            writeInt(waitlistPeople)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android parcel
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = Creator()
    }

    class Creator : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson {
            return parcel.run {
                // Kotlin evaluates arguments left to right, so the reads follow the write order;
                // the !! calls throw if a Date comes back null.
                Lesson(
                        readInt(),
                        Course.CREATOR.createFromParcel(this),
                        readInt(),
                        readParcelable<Date>(Lesson::class.java.classLoader)!!,
                        readParcelable<Date>(Lesson::class.java.classLoader)!!,
                        readInt() != 0,
                        readInt() != 0,
                        readInt(),
                        readInt() != 0,
                        if (readInt() == 0) null else Reservation.CREATOR.createFromParcel(this),
                        readInt()
                )
            }
        }

        /**
         * Android uses this to size typed arrays when unparceling lists of lessons.
         */
        override fun newArray(size: Int): Array<Lesson?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The nullable fields default to null when their JSON keys are absent.
     */
    @Serializable
    data class Reservation(
            @SerialName("is_class_member")
            val isClassMember: Boolean,
            @SerialName("is_waitlist")
            val isWaitlist: Boolean,
            @SerialName("waitlist_no")
            val waitlistNo: Int? = null,
            @SerialName("leave_count")
            val leaveCount: Int? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeInt(if (isClassMember) 1 else 0)
                writeInt(if (isWaitlist) 1 else 0)
                // waitlistNo 4 is written as 1 then 4, while null is written as a single 0.
                if (waitlistNo == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(waitlistNo)
                }
                if (leaveCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(leaveCount)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Reservation> = Creator()
        }

        class Creator : Parcelable.Creator<Reservation> {
            override fun createFromParcel(parcel: Parcel): Reservation {
                return parcel.run {
                    // For each nullable int, the first readInt consumes the flag, and the value is
                    // read only when the flag is nonzero.
                    Reservation(
                            readInt() != 0,
                            readInt() != 0,
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
