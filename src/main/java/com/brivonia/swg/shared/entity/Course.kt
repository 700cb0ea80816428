/*
 * Models a course read from JSON, with snake_case keys mapped to properties and dates decoded by
 * DateSerializer, and lets it pass between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel are a hand-kept pair: the reader must take values in exactly the order
 * and shape the writer produced, so any property change means editing both together. Nullable
 * integers and the nullable boolean travel as a presence flag followed by the value.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcel
import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default value may be absent from the JSON and then take that default.
 */
@Serializable
data class Course(
    val id: Int,
    val name: String,
    val classroom: Classroom,
    val description: String,
    val difficulty: Int?,
    @SerialName("is_circulating_course")
    val isCirculatingCourse: Boolean? = null,
    @SerialName("max_capacity")
    val maxCapacity: Int,
    val teacher: Teacher,
    @SerialName("preparation_end_at")
    @Serializable(with = DateSerializer::class)
    val preparationEndAt: Date?,
    @SerialName("waitlist_people")
    val waitlistPeople: Int,
    @SerialName("preparation_start_at")
    @Serializable(with = DateSerializer::class)
    val preparationStartAt: Date? = null,
    @SerialName("min_capacity")
    val minCapacity: Int? = null,
    @SerialName("max_leave_count")
    val maxLeaveCount: Int? = null,
    @SerialName("leave_refund_credit")
    val leaveRefundCredit: Int? = null,
    @SerialName("lesson_credit")
    val lessonCredit: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes in constructor order; a change here not mirrored in Creator.createFromParcel makes
     * every later field read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeParcelable(classroom, flags)
        parcel.writeString(description)
        parcel.run {
            // A lone 0 means null; otherwise 1 precedes the value, so difficulty 3 writes 1 then
            // 3.
            if (difficulty == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(difficulty)
            }
            if (isCirculatingCourse == null){
                writeInt(0)
            }else{
                writeInt(1)
                // The boolean follows its flag as 1 or 0, so true writes 1, 1.
                writeInt(if (isCirculatingCourse) 1 else 0)
            }
            writeInt(maxCapacity)
            writeParcelable(teacher, flags)
            // The two dates go through writeParcelable, which accepts null, so they get no
            // presence flag.
            writeParcelable(preparationEndAt, flags)
            writeInt(waitlistPeople)
            writeParcelable(preparationStartAt, flags)
            if (minCapacity == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(minCapacity)
            }
            if (maxLeaveCount == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(maxLeaveCount)
            }
            if (leaveRefundCredit == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(leaveRefundCredit)
            }
            if (lessonCredit == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(lessonCredit)
            }
        }
    }

    class Creator : Parcelable.Creator<Course> {
        /**
         * Arguments are read positionally; classroom, teacher and both strings are non-null, so a
         * missing one throws here.
         */
        override fun createFromParcel(parcel: Parcel): Course = Course(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readParcelable(Course::class.java.classLoader)!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readParcelable(Course::class.java.classLoader)!!,
            parcel.readParcelable(Course::class.java.classLoader),
            parcel.readInt(),
            parcel.readParcelable(Course::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int): Array<Course?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = Creator()
    }
}
