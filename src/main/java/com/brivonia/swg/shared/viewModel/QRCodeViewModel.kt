/*
 * Backs a screen that shows an entry QR code for a credit, program, reservation or meal-order
 * ticket. The constructor picks the ticket string and sets every display text, the description
 * size and the button from the QRCodeInfo variant and from whether the current user is marked as
 * vaccinated three times. A non-meal ticket for a user without that mark gets one NeedVaccinated
 * image. Any other ticket starts a loop that builds a time-based token from the ticket string and
 * pushes it as a QR string. The view reads the location and image streams through asRxData.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.BigInt
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.TrueTimeProvider
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.fullIntervalTo
import com.brivonia.swg.shared.util.toBigInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class QRCodeViewModel(qrCodeInfo: QRCodeInfo, meManager: MeManager, private val branchManager: BranchManager, private val trueTimeProvider: TrueTimeProvider) : ViewModelCore() {

    /**
     * Stores the last time window a token was built for. It starts as null so that the first check
     * always emits a token.
     */
    private var currentTimeId: Long? = null
    /**
     * A credit without a ticket throws while the object is being built, so the screen cannot be
     * opened for it.
     */
    private val tokenString: String = when (qrCodeInfo) {
        is QRCodeInfo.Credit -> qrCodeInfo.credit.ticket ?: throw IllegalStateException("open qrcode view with invalid credit")
        is QRCodeInfo.Program -> qrCodeInfo.program.ticket
        is QRCodeInfo.Reserve -> qrCodeInfo.reservation.ticket
        is QRCodeInfo.Meal -> qrCodeInfo.mealOrder.ticketId
    }

    private var showLessonInfoListener: ((Lesson) -> Unit)? = null
    private var showMealInfoListener: ((MealOrder) -> Unit)? = null

    private val locationTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val locationText = locationTextSource.asRxData()

    /**
     * This is a default (rendezvous) channel, so each send waits until a collector of qrCodeString
     * takes the value.
     */
    private val qrCodeStringSource = Channel<QRCodeImage>()
    val qrCodeString = qrCodeStringSource.receiveAsFlow().asRxData()

    /**
     * If there is no current user, this is false. Every non-meal ticket then takes the
     * NeedVaccinated path.
     */
    private val vaccinatedThreeTimes = meManager.currentMe?.isVaccinatedThreeTimes ?: false

    val additionalInfoText: TextInfo?
    val ticketTypeText: TextInfo
    val descriptionText: TextInfo
    val descriptionSize: DescriptionSize
    private val lesson: Lesson?
    private val mealOrder: MealOrder?
    val isButtonVisible: Boolean
    val buttonText: TextInfo

    init {
        // Meal orders skip the vaccination check. That is why the else arm of the inner when can
        // only be reached by an unexpected variant.
        if (!vaccinatedThreeTimes && qrCodeInfo !is QRCodeInfo.Meal) {
            additionalInfoText = null
            ticketTypeText = TextInfo.I18N("cant_get_in")
            descriptionText = TextInfo.I18N("need_vaccinated_description")
            when (qrCodeInfo) {
                is QRCodeInfo.Credit -> {
                    lesson = null
                    mealOrder = null
                    isButtonVisible = false
                    buttonText = TextInfo.I18N("lesson_info_button")
                    locationTextSource.value = TextInfo.raw(qrCodeInfo.branch.name)
                }
                is QRCodeInfo.Program -> {
                    lesson = null
                    mealOrder = null
                    isButtonVisible = false
                    buttonText = TextInfo.I18N("lesson_info_button")
                    locationTextSource.value = TextInfo.raw(qrCodeInfo.branch.name)
                }
                is QRCodeInfo.Reserve -> {
                    lesson = qrCodeInfo.reservation.lesson
                    mealOrder = null
                    isButtonVisible = true
                    buttonText = TextInfo.I18N("lesson_info_button")
                    // For reservations the branch name is not available directly. Until
                    // getBranchWithId returns, the location text stays TextInfo.empty.
                    vmScope.launch {
                        val branch = branchManager.getBranchWithId(qrCodeInfo.reservation.lesson.course.classroom.branchId)
                        locationTextSource.value = TextInfo.raw(branch.name)
                    }
                }
                else -> throw IllegalStateException("shouldn't happened")
            }
            // A single image is sent and no refresh loop is started, so this screen never shows a
            // token.
            vmScope.launch {
                qrCodeStringSource.send(QRCodeImage.NeedVaccinated)
            }
            descriptionSize = DescriptionSize.Small
        } else {
            when (qrCodeInfo) {
                is QRCodeInfo.Credit -> {
                    additionalInfoText = TextInfo.I18N("remain_quantity", listOf(TextInfo.credit(qrCodeInfo.credit.quantity)))
                    lesson = null
                    mealOrder = null
                    isButtonVisible = false
                    locationTextSource.value = TextInfo.raw(qrCodeInfo.branch.name)
                    ticketTypeText = TextInfo.I18N("one_day_ticket")
                    descriptionText = TextInfo.I18N("qr_code_description")
                    buttonText = TextInfo.I18N("lesson_info_button")
                }
                is QRCodeInfo.Program -> {
                    additionalInfoText = null
                    lesson = null
                    mealOrder = null
                    isButtonVisible = false
                    locationTextSource.value = TextInfo.raw(qrCodeInfo.branch.name)
                    ticketTypeText = TextInfo.I18N("no_limit_ticket")
                    descriptionText = TextInfo.I18N("qr_code_description")
                    buttonText = TextInfo.I18N("lesson_info_button")
                }
                is QRCodeInfo.Reserve -> {
                    additionalInfoText = qrCodeInfo.reservation.lesson.startAt.fullIntervalTo(qrCodeInfo.reservation.lesson.endAt)
                    lesson = qrCodeInfo.reservation.lesson
                    mealOrder = null
                    isButtonVisible = true
                    ticketTypeText = TextInfo.raw(qrCodeInfo.reservation.lesson.course.name)
                    descriptionText = TextInfo.I18N("qr_code_description")
                    buttonText = TextInfo.I18N("lesson_info_button")
                    vmScope.launch {
                        val branch = branchManager.getBranchWithId(qrCodeInfo.reservation.lesson.course.classroom.branchId)
                        locationTextSource.value = TextInfo.raw(branch.name)
                    }
                }
                is QRCodeInfo.Meal -> {
                    additionalInfoText = qrCodeInfo.mealOrder.period.startAt.fullIntervalTo(qrCodeInfo.mealOrder.period.endAt)
                    lesson = null
                    mealOrder = qrCodeInfo.mealOrder
                    isButtonVisible = true
                    locationTextSource.value = TextInfo.raw(qrCodeInfo.mealOrder.period.store.name)
                    descriptionText = TextInfo.I18N("qr_code_meal_description")
                    ticketTypeText = TextInfo.I18N("meal_id_format", listOf(qrCodeInfo.mealOrder.serial))
                    buttonText = TextInfo.I18N("meal_info_button")
                }
            }
            // The first check runs at once and then again every 1000 ms for as long as vmScope is
            // active. A new token is only sent when the window changes.
            vmScope.launch {
                refreshTokenIfRequired()
                while (true) {
                    delay(1000L)
                    refreshTokenIfRequired()
                }
            }
            descriptionSize = DescriptionSize.Big
        }
    }

    fun setShowLessonInfoListener(listener: (Lesson) -> Unit) {
        showLessonInfoListener = listener
    }

    fun setShowMealInfoListener(listener: (MealOrder) -> Unit) {
        showMealInfoListener = listener
    }

    /**
     * Only reservations set lesson and only meals set mealOrder, so at most one branch applies. If
     * the matching listener has not been set, the click does nothing.
     */
    fun clickButton() {
        if (lesson != null) {
            showLessonInfoListener?.invoke(lesson)
        } else if (mealOrder != null) {
            showMealInfoListener?.invoke(mealOrder)
        }
    }

    // Emits a new token only when the time window (trueTime / 30) changes.
    private suspend fun refreshTokenIfRequired() {
        // Dividing by 30 maps every trueTime value in the same block of 30 to one id. For example,
        // 3000 through 3029 all give 100.
        val timeId = trueTimeProvider.trueTime() / 30
        if (currentTimeId == null || currentTimeId != timeId) {
            currentTimeId = timeId
            refreshToken(timeId.toBigInt())
        }
    }

    // Token = ticket characters shifted by a time-derived seed, followed by a checksum character and the last digit of the time id.
    private suspend fun refreshToken(timeId: BigInt) {
        // Each ticket character becomes its position in STRING_BASE. Only the first
        // TICKET_TOKEN_LENGTH positions are read, so the ticket needs at least that many
        // characters.
        val tokenStringIdList = (0 until tokenString.length).map {
            STRING_BASE.indexOf(tokenString[it])
        }
        // The last decimal digit of the window id is added to the token as plain text. For
        // example, an id of 123 gives "3".
        val timeIdLastDigit = timeId.rem(10L.toBigInt()).toString()
        var token = ""
        var checksum = 0
        val timeString = getTimeSeed(timeId)
        repeat(TICKET_TOKEN_LENGTH) {
            // A seed digit, the character index and the position are added together and reduced
            // modulo 36. For example, seed digit 7, ticket 'C' (index 2) and position 0 give 9,
            // which is 'J'. The checksum then grows by 9 * (0 + 7 + 1) = 72.
            val x = (timeString[it] - '0') + tokenStringIdList[it] + it
            token += STRING_BASE[x % 36]
            checksum += (x % 36) * (it + (timeString[it] - '0') + 1)
        }
        // A single character derived from the weighted sum of all 18 shifted values follows the 18
        // shifted characters. The full token is therefore 20 characters long.
        token += STRING_BASE[checksum % 36]
        token += timeIdLastDigit
        qrCodeStringSource.send(QRCodeImage.QRCodeString(token))
    }

    /**
     * Evaluates a fixed cubic polynomial of the window id and keeps the remainder modulo 10^18.
     * The result is left-padded with zeros to 18 digits, so a remainder of 42 becomes seventeen
     * zeros followed by 42.
     */
    private fun getTimeSeed(timeId: BigInt): String {
        return (9680L.toBigInt() * timeId.pow(3) + 189202L.toBigInt() * timeId.pow(2) + 74891203L.toBigInt())
            .rem(10L.toBigInt().pow(TICKET_TOKEN_LENGTH))
            .toString()
            .padStart(TICKET_TOKEN_LENGTH, '0')
    }

    /**
     * Big is used when a token is shown and Small on the NeedVaccinated path.
     */
    enum class DescriptionSize {
        Big,
        Small
    }

    /**
     * Either the marker for the vaccination notice or the text to encode as a QR code.
     */
    sealed class QRCodeImage {
        object NeedVaccinated : QRCodeImage()
        data class QRCodeString(val string: String) : QRCodeImage()
    }

    companion object {
        /**
         * The number of ticket characters that are shifted and the number of seed digits. This
         * fixes the token at 18 + 2 characters.
         */
        private const val TICKET_TOKEN_LENGTH = 18
        /**
         * Provides 36 symbols, so each index from 0 to 35 maps to one character.
         */
        private const val STRING_BASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    }
}
