/*
 * Drives a class course detail screen from one nullable state flow that holds the course. Every
 * display property maps only the non-null values, so nothing shows until a course arrives. It can
 * arrive from the Full argument, from the fetch in init, or from a manager refresh with the same
 * id. A click on the action button picks one confirmation dialog from the course state and hands
 * its builder to confirmShareDialogListener. Its confirm button runs the manager call through
 * runAction, which sets the running flag that puts the button into loading. Results come back as
 * snackbar items through resultListener, except for two error codes that open their own dialogs.
 */
package com.brivonia.swg.shared.viewModel.classcourse

import android.os.Parcelable
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.entity.DomainError
import com.brivonia.swg.shared.entity.stillPreparing
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ClassCourseManager
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.countDownDayHourMinutesTo
import com.brivonia.swg.shared.util.fullDateTimeBackslash
import com.brivonia.swg.shared.util.fullIntervalTo
import com.brivonia.swg.shared.util.longDateIntervalTo
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.Difficulty
import com.brivonia.swg.shared.viewModel.util.SnackBarItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * Detail of one class course: the action button reserves, waitlists or cancels the whole course
 * while it is still preparing; each action asks for confirmation first.
 */
class ClassCourseDetailViewModel(
    argument: Argument,
    private val classCourseManager: ClassCourseManager,
    private val branchManager: BranchManager,
) : ViewModelCore() {

    /**
     * Full carries the course itself; ID makes the screen load it first.
     */
    sealed class Argument : Parcelable {
        @Parcelize
        data class Full(val classCourse: ClassCourse) : Argument()

        /**
         * Carries only the id, so the course stays absent and every display flow stays silent
         * until the fetch in init succeeds.
         */
        @Parcelize
        data class ID(val id: Int) : Argument()
    }

    /**
     * Receives a builder to apply to a ConfirmDialogConfig. It serves both the action
     * confirmations and the collide, full-capacity and deadline dialogs. While it is null, every
     * dialog is silently dropped.
     */
    var confirmShareDialogListener: ((ConfirmDialogConfig.() -> Unit) -> Unit)? = null
    /**
     * Gets the success message after an action, every failure other than the two codes handled in
     * handleAPIError, and a failed initial fetch.
     */
    var resultListener: ((SnackBarItem<Unit>) -> Unit)? = null
    var showRuleListener: ((ClassCourse) -> Unit)? = null

    /**
     * Seeded by the Full argument and left null for an ID argument. Its current id also decides
     * which manager updates are accepted.
     */
    private val classCourseSource = MutableStateFlow((argument as? Argument.Full)?.classCourse)
    /**
     * Drops the initial null, so the mapped properties never see a missing course.
     */
    private val classCourseFlow: Flow<ClassCourse> = classCourseSource.filterNotNull()

    /**
     * True from the moment runAction starts until its coroutine finishes, whether the action
     * succeeds or fails.
     */
    private val isActionRunningSource = MutableStateFlow(false)

    val teacherNameText: RxData<TextInfo> = classCourseFlow.map { TextInfo.raw(it.teacher.name) }.asRxData()
    val teacherAvatarUrl: RxData<String> = classCourseFlow.map { it.teacher.avatarUrl }.asRxData()
    val creditText: RxData<TextInfo> = classCourseFlow.map { TextInfo.raw(it.credit.toString()) }.asRxData()
    val classCourseNameText: RxData<TextInfo> = classCourseFlow.map { TextInfo.raw(it.name) }.asRxData()
    val difficulty: RxData<Difficulty> = classCourseFlow.map { Difficulty(it.difficulty) }.asRxData()
    val deadlineText: RxData<TextInfo> = classCourseFlow.map {
        TextInfo.I18N("class_course_reserve_deadline", listOf(it.preparationEndAt.fullDateTimeBackslash()))
    }.asRxData()
    val capacityStatus: RxData<CapacityStatus> = classCourseFlow.map { CapacityStatus(it) }.asRxData()

    /**
     * Counted from the time the course was last emitted; empty once preparation has ended.
     */
    val countDownText: RxData<TextInfo> = classCourseFlow.map {
        // One timestamp serves both the deadline check and the countdown, so they agree. The text
        // does not tick by itself and shows the same remaining time until the course is emitted
        // again.
        val now = Date.current()
        if (it.stillPreparing(now)) {
            TextInfo.I18N("class_course_reserve_deadline_count_down", listOf(now.countDownDayHourMinutesTo(it.preparationEndAt)))
        } else {
            TextInfo.empty
        }
    }.asRxData()
    val minMaxCapacityText: RxData<TextInfo> = classCourseFlow.map {
        TextInfo.I18N("class_course_min_max_capacity", listOf(it.minCapacity, it.maxCapacity))
    }.asRxData()
    val currentPeopleText: RxData<TextInfo> = classCourseFlow.map {
        TextInfo.I18N("class_course_current_people", listOf(it.currentPeople))
    }.asRxData()
    val waitlistPeopleText: RxData<TextInfo> = classCourseFlow.map {
        TextInfo.I18N("class_course_waitlist_people", listOf(it.waitlistPeople))
    }.asRxData()

    /**
     * Every lesson of the course, earliest first, one per line.
     */
    val timePeriodText: RxData<TextInfo> = classCourseFlow.map {
        // Sorts into a new list and leaves the course's own lesson order untouched. Each position
        // in the sorted list matches its placeholder index and its interval string.
        val lessons = it.lessons.sortedWith(LessonStartTimeComparator())
        // With three lessons, PlaceholderLine turns indices 0, 1 and 2 into three pieces joined
        // with no separator. Any trailing newline is removed, so the text ends on the last lesson.
        TextInfo.Format(
            lessons.indices.joinToString(separator = "", transform = PlaceholderLine).removeSuffix("\n"),
            lessons.map { lesson -> lesson.startAt.fullIntervalTo(lesson.endAt) }
        )
    }.asRxData()

    /**
     * Branch and classroom, joined by a full-width hyphen as on the lesson detail screen.
     */
    val locationText: RxData<TextInfo> = classCourseFlow.map {
        TextInfo.raw(branchManager.getBranchWithId(it.classRoom.branchId).name + "\uff0d" + it.classRoom.name)
    }.asRxData()
    val descriptionText: RxData<TextInfo> = classCourseFlow.map { TextInfo.raw(it.description) }.asRxData()
    /**
     * Order matters here. A reserved or waitlisted user gets the cancel label even when the course
     * is full. Otherwise 20 people against a maxCapacity of 20 gives the waitlist label, and 19
     * gives the reserve label.
     */
    val actionButtonText: RxData<TextInfo> = classCourseFlow.map {
        when {
            it.isReserved -> TextInfo.I18N("class_course_cancel_reserve_button")
            it.isWaitlist -> TextInfo.I18N("class_course_cancel_waitlist_button")
            it.currentPeople >= it.maxCapacity -> TextInfo.I18N("class_course_waitlist_button")
            else -> TextInfo.I18N("reserve_button")
        }
    }.asRxData()

    /**
     * Enabled only while the course is preparing, and loading while an action runs.
     */
    val actionButtonState: RxData<ButtonState> = classCourseFlow.combine(isActionRunningSource) { classCourse, isRunning ->
        ButtonState(isEnabled = classCourse.stillPreparing(Date.current()), isLoading = isRunning)
    }.asRxData()
    /**
     * Once preparation has ended, the closed reminder takes priority over the waitlist reminder.
     */
    val bottomReminderText: RxData<TextInfo> = classCourseFlow.map {
        when {
            !it.stillPreparing(Date.current()) -> TextInfo.I18N("reservation_closed_reminder")
            it.isWaitlist -> TextInfo.I18N("lesson_waitlist_reminder")
            else -> TextInfo.empty
        }
    }.asRxData()
    /**
     * Empty when the course has no waitlist number.
     */
    val waitlistNoText: RxData<TextInfo> = classCourseFlow.map {
        it.waitlistNo?.let { waitlistNo -> TextInfo.I18N("waitlist_no_description", listOf(waitlistNo)) } ?: TextInfo.empty
    }.asRxData()

    /**
     * These labels are fixed and do not depend on the course, so they are plain values rather than
     * flows.
     */
    val creditUnitText: TextInfo = TextInfo.I18N("credit_unit")
    val creditLabelText: TextInfo = TextInfo.I18N("class_course_credit_label")
    val capacityLabelText: TextInfo = TextInfo.I18N("class_course_capacity_label")
    val timePeriodLabelText: TextInfo = TextInfo.I18N("lesson_time")
    val lessonLocationLabelText: TextInfo = TextInfo.I18N("lesson_location")
    val lessonDescriptionLabelText: TextInfo = TextInfo.I18N("lesson_info")
    val ruleButtonText: TextInfo = TextInfo.I18N("class_course_rule_title")

    init {
        // The course is fetched once. On failure the source stays null, so the screen stays blank
        // and the action and rule clicks do nothing.
        if (argument is Argument.ID) {
            vmScope.launch {
                try {
                    classCourseSource.value = classCourseManager.fetchClassCourse(argument.id)
                } catch (e: Throwable) {
                    // The listener is read when the fetch fails, so it must already be set for the
                    // error to reach the user.
                    resultListener?.invoke(SnackBarItem(false, TextInfo.error(e)))
                }
            }
        }
        // Every refresh after an action, here or on another screen, replaces the course shown.
        classCourseManager.onClassCourseStateChanged
            .onEach { classCourse ->
                if (classCourse.id == classCourseSource.value?.id) {
                    // Only the course already on screen is replaced. Before an ID fetch completes
                    // the value is null, so updates that arrive then are ignored.
                    classCourseSource.value = classCourse
                }
            }
            .launchIn(vmScope)
    }

    /**
     * Checks the deadline again at the click, since the button state is only updated when the
     * course is emitted.
     */
    fun onActionButtonClick() {
        // There is nothing to act on before a course is loaded.
        val classCourse = classCourseSource.value ?: return
        // Uses the same priority as actionButtonText, but checks the deadline first against the
        // current time. A button that still looks enabled after the deadline therefore leads to
        // the deadline dialog, not an action.
        val dialog = when {
            !classCourse.stillPreparing(Date.current()) -> preparationEndErrorDialog()
            classCourse.isReserved -> confirmCancelReserveDialog(classCourse)
            classCourse.isWaitlist -> confirmCancelWaitlistDialog(classCourse)
            classCourse.currentPeople >= classCourse.maxCapacity -> confirmWaitlistDialog(classCourse)
            else -> confirmReserveDialog(classCourse)
        }
        // Only the builder is passed on. No manager call runs until the user confirms inside the
        // dialog.
        confirmShareDialogListener?.invoke(dialog)
    }

    fun clickRule() {
        classCourseSource.value?.let { showRuleListener?.invoke(it) }
    }

    /**
     * The manager refreshes the course after the action, and that refresh updates this screen.
     */
    private fun runAction(classCourse: ClassCourse, successKey: String, action: suspend () -> Unit) {
        // Set before the launch, so the button shows loading straight away.
        isActionRunningSource.value = true
        vmScope.launch {
            try {
                action()
                resultListener?.invoke(
                    SnackBarItem(
                        true,
                        TextInfo.I18N(
                            successKey,
                            listOf(classCourse.lessonStartAt.longDateIntervalTo(classCourse.lessonEndAt), classCourse.name)
                        )
                    )
                )
            } catch (e: Throwable) {
                // On failure the success snackbar is skipped, and the error is routed by its code
                // instead.
                handleAPIError(classCourse, e)
            }
            // Reached after success and after any caught failure, so loading always ends.
            isActionRunningSource.value = false
        }
    }

    /**
     * A lesson collision and a full course get their own dialogs; other errors go to the
     * snackbar.
     */
    private fun handleAPIError(classCourse: ClassCourse, e: Throwable) {
        // Only a DomainError with an error body yields a code. Any other throwable, or a
        // DomainError without a body, maps to null and falls through to the snackbar.
        when ((e as? DomainError)?.errorBody?.code) {
            "LESSON_COLLIDE_ERROR" -> confirmShareDialogListener?.invoke(classCourseCollideErrorDialog())
            "NO_CAPACITY_ERROR" -> confirmShareDialogListener?.invoke(changeReserveToWaitlistDialog(classCourse))
            else -> resultListener?.invoke(SnackBarItem(false, TextInfo.error(e)))
        }
    }

    private fun reserve(classCourse: ClassCourse) =
        runAction(classCourse, "reserve_success_description") { classCourseManager.reserveClassCourse(classCourse) }

    /**
     * Called from the waitlist confirmation and from the full-course fallback dialog, both with
     * the same success key.
     */
    private fun waitlist(classCourse: ClassCourse) =
        runAction(classCourse, "waitlist_success_description") { classCourseManager.waitlistClassCourse(classCourse) }

    /**
     * Two arguments fill the description: the credit, and the teacher's name and course name
     * joined by a space.
     */
    private fun confirmReserveDialog(classCourse: ClassCourse): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("confirm_reserve_title")
        descriptionText = TextInfo.I18N(
            "confirm_reserve_class_course_description",
            listOf(classCourse.credit, classCourse.teacher.name + " " + classCourse.name)
        )
        confirmButton = button(TextInfo.I18N("reserve_button")) {
            // Starts the action and returns at once. The outcome arrives later through
            // resultListener or another dialog.
            reserve(classCourse)
            true
        }
        cancelButton = button(TextInfo.I18N("cancel"), ConfirmReserveDialogAlwaysTrue)
    }

    /**
     * Offered when a course that is not reserved or waitlisted already has currentPeople at or
     * above maxCapacity.
     */
    private fun confirmWaitlistDialog(classCourse: ClassCourse): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("confirm_waitlist_lesson_title")
        descriptionText = TextInfo.I18N(
            "confirm_waitlist_class_course_content",
            listOf(classCourse.teacher.name, classCourse.name)
        )
        confirmButton = button(TextInfo.I18N("class_course_waitlist_button")) {
            waitlist(classCourse)
            true
        }
        cancelButton = button(TextInfo.I18N("cancel"), ConfirmWaitlistDialogAlwaysTrue)
    }

    private fun confirmCancelReserveDialog(classCourse: ClassCourse): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("confirm_cancel_reserve_title")
        descriptionText = TextInfo.I18N(
            "confirm_cancel_reserve_class_course_description",
            listOf(classCourse.teacher.name, classCourse.name)
        )
        confirmButton = button(TextInfo.I18N("confirm_cancel_reserve")) {
            // Cancelling runs through runAction inline rather than through a named helper, and
            // uses its own success key.
            runAction(classCourse, "cancel_reserve_success_description") {
                classCourseManager.cancelReserveClassCourse(classCourse)
            }
            true
        }
        cancelButton = button(TextInfo.I18N("cancel_cancel_reserve"), ConfirmCancelReserveDialogAlwaysTrue)
    }

    private fun confirmCancelWaitlistDialog(classCourse: ClassCourse): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("confirm_cancel_waitlist_lesson_title")
        descriptionText = TextInfo.I18N(
            "confirm_cancel_waitlist_class_course_content",
            listOf(classCourse.teacher.name, classCourse.name)
        )
        confirmButton = button(TextInfo.I18N("class_course_cancel_waitlist_button")) {
            // Same pattern as cancelling a reservation, with the waitlist cancel call and its own
            // success key.
            runAction(classCourse, "cancel_waitlist_success_description") {
                classCourseManager.cancelWaitlistClassCourse(classCourse)
            }
            true
        }
        cancelButton = button(TextInfo.I18N("cancel_cancel_reserve"), ConfirmCancelWaitlistDialogAlwaysTrue)
    }

    /**
     * Offered when a reservation fails because the course filled up meanwhile.
     */
    private fun changeReserveToWaitlistDialog(classCourse: ClassCourse): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("confirm_change_lesson_reserve_to_waitlist_title")
        descriptionText = TextInfo.I18N(
            "confirm_change_class_course_reserve_to_waitlist_content",
            listOf(classCourse.teacher.name, classCourse.name)
        )
        confirmButton = button(TextInfo.I18N("class_course_waitlist_button")) {
            // Waitlists directly with no second confirmation. It uses the same course snapshot
            // that failed to reserve.
            waitlist(classCourse)
            true
        }
        cancelButton = button(TextInfo.I18N("cancel"), ChangeReserveToWaitlistDialogAlwaysTrue)
    }

    /**
     * Has only a confirm button, so this dialog informs the user and starts no action.
     */
    private fun classCourseCollideErrorDialog(): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("class_course_collide_error_title")
        descriptionText = TextInfo.I18N("class_course_collide_error_description")
        confirmButton = button(TextInfo.I18N("confirm_button"), ClassCourseCollideErrorDialogAlwaysTrue)
    }

    /**
     * Shown when the click comes after the preparation end, even if the button has not yet been
     * disabled.
     */
    private fun preparationEndErrorDialog(): ConfirmDialogConfig.() -> Unit = {
        title = TextInfo.I18N("class_course_preparation_end_error_title")
        descriptionText = TextInfo.I18N("class_course_preparation_end_error_description")
        confirmButton = button(TextInfo.I18N("confirm_button"), PreparationEndErrorDialogAlwaysTrue)
    }
}
