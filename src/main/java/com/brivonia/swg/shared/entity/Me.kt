/*
 * Models a user profile that is decoded with kotlinx.serialization and passed between Android
 * components through Parcelize, holding credit balances keyed by branch id, programs with their
 * bonuses, and notification settings. The top-level extensions only read this snapshot: they give
 * the course balance, whether a branch has a usable bonus, and the program with the latest end
 * date.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcel
import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import kotlinx.datetime.toLocalDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Me(
    val credits: List<Credit>,
    val email: String,
    val id: Long,
    val name: String,
    val phone: String,
    val programs: List<Program>,
    @SerialName("is_vaccinated_three_times") val isVaccinatedThreeTimes: Boolean,
    val settings: Settings
) : Parcelable {
    @Parcelize
    @Serializable
    data class Credit(
        @SerialName("branch_id") val branchId: Int,
        val quantity: Float,
        @SerialName("used_date")val usedDate: String? = null,
        val ticket: String? = null
    ) : Parcelable
    @Parcelize
    @Serializable
    data class Program(
        val id: Long,
        @SerialName("start_at") val startAt: String,
        @SerialName("end_at") val endAt: String,
        val ticket: String,
        @SerialName("branch_id") val branchId: Int,
        val name: String,
        @SerialName("bonuses") val bonus: List<Bonus> = emptyList()
    ) : Parcelable
    @Parcelize
    @Serializable
    data class Bonus(
        @SerialName("bonus_id") val bonusId: Int,
        @SerialName("is_infinity") val isInfinity: Boolean,
        val quantity: Int,
        @SerialName("start_at") @Serializable(with = DateSerializer::class) val startAt: Date,
        @SerialName("end_at") @Serializable(with = DateSerializer::class) val endAt: Date
    ) : Parcelable
    @Parcelize
    @Serializable
    data class Settings(
        @SerialName("is_notification_enabled") val isNotificationEnabled: Boolean,
        @SerialName("is_meal_notification_enabled") val isMealNotificationEnabled: Boolean,
        @SerialName("is_course_notification_enabled") val isCourseNotificationEnabled: Boolean,
        @SerialName("is_program_end_notification_enabled") val isProgramEndNotificationEnabled: Boolean,
        @SerialName("is_announcement_notification_enabled") val isAnnouncementNotificationEnabled: Boolean,
        @SerialName("custom_meal_note") val customMealNote: String?
    ) : Parcelable

}

/**
 * 用以取得課程餘額資訊（道館編號-1代表課程）
 */
val Me.courseCredit: Float
    get() = credits.find { credit -> credit.branchId == -1 }?.quantity ?: 0F

/**
 * 是否有足夠的流通加值包
 */
fun Me.hasEnoughCirculationBonusForBranch(branchId: Int): Boolean {
    // A program counts when it belongs to branchId or to branch -1, and it passes when any bonus
    // is infinite or has at least 2 left; for example, quantities 1 and 0 give false, and having
    // no matching programs also gives false.
    return programs
        .filter { program -> program.branchId == branchId || program.branchId == -1 }
        .map { program ->
            program.bonus.any { bonus ->
                bonus.isInfinity || bonus.quantity >= 2
            }
        }
        .any { it }
}


fun Me.findLatestProgram(): Me.Program? {
    // endAt is parsed as an ISO calendar date on every comparison, so a malformed string throws;
    // ties keep the first program, and an empty list returns null.
    return programs.maxByOrNull { program -> program.endAt.toLocalDate() }
}
