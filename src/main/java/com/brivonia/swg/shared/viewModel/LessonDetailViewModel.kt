package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.DomainError
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.network.LessonSearchOption
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ConfigManager
import com.brivonia.swg.shared.persistent.LessonManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.clockIntervalTo
import com.brivonia.swg.shared.util.dateWithWeekDay
import com.brivonia.swg.shared.util.fullIntervalTo
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.Difficulty
import com.brivonia.swg.shared.viewModel.util.SnackBarItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Detail of one lesson: its main button reserves, waitlists, cancels or leaves it, and the list
 * below offers the other times of the same course. Every action asks for confirmation first
 * through confirmShareDialogListener.
 */
class LessonDetailViewModel(
    argument: Argument,
    internal val lessonManager: LessonManager,
    internal val meManager: MeManager,
    internal val branchManager: BranchManager,
    internal val configManager: ConfigManager,
    internal val mainTabManager: MainTabManager,
) : ViewModelCore() {

    /**
     * Sealed so that the when building lessonFlow must cover every argument kind; a new subclass
     * needs a branch there.
     */
    sealed class Argument {
        data class FullLesson(val lesson: Lesson) : Argument()
    }

    enum class Tag(val text: TextInfo) {
        Circular(TextInfo.I18N("circular_lesson_tag")),
        Hot(TextInfo.I18N("hot_lesson_tag")),
        ClassCourse(TextInfo.I18N("class_course_lesson_tag"))
    }

    /**
     * One row of the other-times list. Its texts follow the lesson, so copying in a refreshed
     * lesson updates the row; isLoading is set while an action on this lesson runs.
     */
    data class LessonReserveItem(
        val lesson: Lesson,
        val isLoading: Boolean
    ) : Diffable<LessonReserveItem, Unit> {
        val dateText: TextInfo = lesson.startAt.dateWithWeekDay()
        val timeText: TextInfo = lesson.startAt.clockIntervalTo(lesson.endAt)
        /**
         * The let is not a safe call, so waitlistNo is null when there is no reservation, and the
         * when handles that.
         */
        val reserveButtonText: TextInfo = lesson.reservation?.waitlistNo.let { waitlistNo ->
            when {
                // A reserved lesson with a waitlist number above zero counts as waitlisted:
                // waitlistNo 3 shows the waitlisted text with 3, while 0 or null falls to the
                // plain reserved text.
                lesson.isReserved && waitlistNo != null && waitlistNo > 0 ->
                    TextInfo.I18N("reservation_waitlisted_description", listOf(waitlistNo))
                lesson.isReserved -> TextInfo.I18N("reservation_reserved_description")
                // Only a lesson that is not reserved reaches this check, so a reserved lesson
                // never shows the waitlist text.
                lesson.getRemainCapacity() == 0 -> TextInfo.I18N("class_course_waitlist_button")
                else -> TextInfo.I18N("reserve_button")
            }
        }
        val showReservedIcon: Boolean = lesson.isReserved
        val cost: String = lesson.credit.toString()
        /**
         * The same tag rules as the main lesson, so a row and the detail screen agree.
         */
        val tag: Tag? = tagOf(lesson)

        /**
         * Matching on id alone lets a refreshed lesson or a loading change update the existing row
         * instead of replacing it.
         */
        override fun isSameItem(item: LessonReserveItem): Boolean = item.lesson.id == lesson.id
    }

    /**
     * The outcome of an action: ShowOnCurrent stays on this screen, ShowOnMain is shown on the
     * main tab while this screen closes.
     */
    sealed class ResultSnackBarItem {
        data class ShowOnCurrent(val snackBarItem: SnackBarItem<Any>) : ResultSnackBarItem()
        data class ShowOnMain(val snackBarItem: SnackBarItem<Unit>) : ResultSnackBarItem()
    }

    internal val lessonFlow: MutableStateFlow<Lesson> = MutableStateFlow(
        when (argument) {
            is Argument.FullLesson -> argument.lesson
        }
    )
    /**
     * Fixed at creation. Later refreshes replace lessonFlow, but this id still tells the lesson of
     * this screen apart from the other times, both in the list and in the result snackbars.
     */
    internal val lessonId: Int = lessonFlow.value.id

    var confirmShareDialogListener: ((ConfirmDialogConfig.() -> Unit) -> Unit)? = null
    var resultListener: ((SnackBarItem<Any>) -> Unit)? = null
    var showLessonDetailListener: ((Lesson) -> Unit)? = null
    var onFinishListener: (() -> Unit)? = null

    // Filled by LessonStateCollector from each user and lesson pair.
    internal val timeTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val timeText: RxData<TextInfo> = timeTextSource.asRxData()
    internal val locationTextSource = MutableStateFlow("")
    val locationText: RxData<String> = locationTextSource.asRxData()
    internal val waitlistNoTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val waitlistNoText: RxData<TextInfo> = waitlistNoTextSource.asRxData()
    internal val reserveButtonStateSource = MutableStateFlow(ButtonState.Disabled)
    val reserveButtonState: RxData<ButtonState> = reserveButtonStateSource.asRxData()
    internal val reserveButtonTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val reserveButtonText: RxData<TextInfo> = reserveButtonTextSource.asRxData()
    internal val descriptionTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val descriptionTextState: RxData<TextInfo> = descriptionTextSource.asRxData()
    internal val costPointTextSource = MutableStateFlow("")
    val costPointText: RxData<String> = costPointTextSource.asRxData()
    internal val tagSource = MutableStateFlow<Tag?>(null)
    val tag: RxData<Tag?> = tagSource.asRxData()
    internal val lessonNameTextSource = MutableStateFlow("")
    val lessonNameText: RxData<String> = lessonNameTextSource.asRxData()
    internal val teacherNameTextSource = MutableStateFlow("")
    val teacherNameText: RxData<String> = teacherNameTextSource.asRxData()
    internal val infoTextSource = MutableStateFlow("")
    val infoText: RxData<String> = infoTextSource.asRxData()
    internal val otherTimeTitleSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val otherTimeTitle: RxData<TextInfo> = otherTimeTitleSource.asRxData()
    internal val avatarImageUrlSource = MutableStateFlow("")
    val avatarImageUrl: RxData<String> = avatarImageUrlSource.asRxData()
    internal val difficultySource = MutableStateFlow(0)
    internal val difficultyTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    internal val lessonDifficultySource = MutableStateFlow(Difficulty(0))
    val lessonDifficulty: RxData<Difficulty> = lessonDifficultySource.asRxData()
    internal val capacityTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val capacityText: RxData<TextInfo> = capacityTextSource.asRxData()

    /**
     * The Boolean is whether another page of other times can be loaded.
     */
    private val otherTimeItemsSource =
        MutableStateFlow<Pair<List<LessonReserveItem>, Boolean>>(emptyList<LessonReserveItem>() to false)
    val lessonReserveItems: RxData<Pair<List<LessonReserveItem>, Boolean>> = otherTimeItemsSource.asRxData()
    /**
     * The other-times section is hidden while no rows are loaded, including when the only lesson
     * returned is the one shown here.
     */
    val otherTimeVisibleState: RxData<Boolean> = otherTimeItemsSource.map { it.first.isNotEmpty() }.asRxData()

    /**
     * Each loaded page replaces this value and is passed back to ask for the following page.
     */
    private var otherTimesPaging: Paging<Lesson> = Paging.placeholder()
    /**
     * Non-null only while a page request runs; tryLoadNextOtherTimes returns early during that
     * time so two requests never overlap.
     */
    private var otherTimesJob: Job? = null

    init {
        lessonManager.onLessonStateChanged.onEach(lessonUpdateHandler()).launchIn(vmScope)
        vmScope.launch {
            // The collector runs again whenever the user, the lesson or meAndLessonPair emits.
            combine(meManager.me, lessonFlow, meAndLessonPair).collect(LessonStateCollector(this@LessonDetailViewModel))
        }
        // The lesson passed in may be stale, so it is loaded again; the collector above picks it
        // up.
        vmScope.launch {
            try {
                // On failure lessonFlow keeps the lesson passed in, so the screen still shows it.
                lessonFlow.value = lessonManager.refreshLesson(lessonId)
            } catch (e: Throwable) {
                resultListener?.invoke(SnackBarItem(false, TextInfo.error(e)))
            }
        }
    }

    internal fun getTag(lesson: Lesson): Tag? = tagOf(lesson)

    /**
     * Loads the next page of lessons of the same course; the lesson shown on this screen is left
     * out. Does nothing while a page is loading or after the last page.
     */
    fun tryLoadNextOtherTimes() {
        if (otherTimesJob != null || !otherTimesPaging.hasNext()) {
            return
        }
        otherTimesJob = vmScope.launch {
            try {
                // The course id is read when the request starts, so a refresh that changes
                // lessonFlow meanwhile does not affect this page.
                otherTimesPaging = lessonManager.getLessons(
                    listOf(LessonSearchOption.Course(lessonFlow.value.course.id)),
                    otherTimesPaging
                )
                val newItems = otherTimesPaging.data
                    .filter { it.id != lessonId }
                    .map { LessonReserveItem(it, false) }
                // New rows are appended to those already shown, and the flag comes from the page
                // just returned.
                otherTimeItemsSource.value =
                    otherTimeItemsSource.value.first + newItems to otherTimesPaging.hasNext()
            } catch (e: Throwable) {
                // The paging is kept, so the next call asks for the same page again.
                debugLog(e.stackTraceToString())
            }
            // Cleared after success and failure alike; otherwise no later page could ever load.
            otherTimesJob = null
        }
    }

    /**
     * Rows with another id are left as they are, an unknown id changes nothing, and the has-next
     * flag is kept.
     */
    internal fun updateOtherTimeItemState(id: Int, transform: (LessonReserveItem) -> LessonReserveItem) {
        val (items, hasNext) = otherTimeItemsSource.value
        otherTimeItemsSource.value = items.map { if (it.lesson.id == id) transform(it) else it } to hasNext
    }

    /**
     * Opens the dialog for what the main button currently offers, in the same order of checks as
     * LessonStateCollector uses for the button text.
     */
    fun clickMainLesson() {
        val lesson = lessonFlow.value
        // Without a current user the click does nothing.
        val me = meManager.currentMe ?: return
        val dialog = when {
            // A lesson that is not reserved offers the waitlist when full and a reservation
            // otherwise.
            !lesson.isReserved && lesson.getRemainCapacity() == 0 -> waitlistLessonDialog(lesson)
            !lesson.isReserved -> reserveLessonDialog(me, lesson)
            // A class member may only leave once the course's preparation end has been reached (at
            // or after it). With no preparationEndAt, the member gets the cancel dialogs instead.
            lesson.reservation?.isClassMember == true && lesson.course.preparationEndAt.let {
                it != null && Date.current().timeInMilliSeconds >= it.timeInMilliSeconds
            } -> leaveLessonDialog(lesson)
            lesson.reservation?.isWaitlist == true -> cancelWaitlistLessonDialog(lesson)
            else -> cancelReserveDialog(lesson)
        }
        confirmShareDialogListener?.invoke(dialog)
    }

    /**
     * A reserved lesson opens its own detail screen; any other is reserved, or waitlisted when
     * full, from here.
     */
    fun clickOtherLesson(lesson: Lesson) {
        // A reserved other time is never cancelled from the list; its own detail screen handles
        // that.
        if (lesson.isReserved) {
            showLessonDetailListener?.invoke(lesson)
            return
        }
        val me = meManager.currentMe ?: return
        confirmShareDialogListener?.invoke(
            if (lesson.getRemainCapacity() == 0) waitlistLessonDialog(lesson) else reserveLessonDialog(me, lesson)
        )
    }

    internal fun reserveLesson(lesson: Lesson) = startAction(lesson, TextInfo.I18N("reserve_button")) {
        resultOf(lessonManager.reserveLesson(lesson), "reserve_success_description")
    }

    internal fun cancelLesson(lesson: Lesson) = startAction(lesson, TextInfo.I18N("cancel_reserve")) {
        // The cancel call returns nothing used here, so the result text uses the lesson as it was
        // passed in.
        lessonManager.cancelLesson(lesson)
        resultOf(lesson, "cancel_reserve_success_description")
    }

    internal fun waitlistLesson(lesson: Lesson) = startAction(lesson, TextInfo.I18N("class_course_waitlist_button")) {
        resultOf(lessonManager.waitlistLesson(lesson), "waitlist_success_description")
    }

    internal fun cancelWaitlistLesson(lesson: Lesson) =
        startAction(lesson, TextInfo.I18N("class_course_cancel_waitlist_button")) {
            lessonManager.cancelWaitlistLesson(lesson)
            resultOf(lesson, "cancel_waitlist_success_description")
        }

    internal fun leaveLesson(lesson: Lesson) = startAction(lesson, TextInfo.I18N("leave_lesson_button")) {
        lessonManager.leaveLesson(lesson)
        resultOf(lesson, "leave_lesson_success_description")
    }

    /**
     * A lesson that filled up meanwhile is offered the waitlist instead; any other failure is
     * shown as an error snackbar that names the action.
     */
    internal fun handleAPIError(lesson: Lesson, e: Throwable, actionText: TextInfo) {
        // A full lesson from any action, not only a reservation, leads to the offer to switch to
        // the waitlist.
        if (e is DomainError && e.errorBody.code == "NO_CAPACITY_ERROR") {
            confirmShareDialogListener?.invoke(changeReserveToWaitlistDialog(lesson))
        } else {
            resultListener?.invoke(
                SnackBarItem(false, TextInfo.Format("${TextInfo.PS} ${TextInfo.PS}", listOf(actionText, TextInfo.error(e))))
            )
        }
    }

    /**
     * Shows the row or the main button as busy and runs the action; reserveActionBlock resets
     * both afterwards.
     */
    private fun startAction(lesson: Lesson, actionText: TextInfo, action: suspend () -> ResultSnackBarItem) {
        // Only the row or button of the lesson acted on shows loading.
        if (lesson.id == lessonId) {
            reserveButtonStateSource.value = ButtonState.Loading
        } else {
            updateOtherTimeItemState(lesson.id, markLoading())
        }
        vmScope.launch(block = reserveActionBlock(action, lesson, actionText))
    }

    /**
     * The lesson of this screen closes it with the result on the main tab; another time keeps the
     * user here, with a button that opens that lesson.
     */
    private fun resultOf(lesson: Lesson, key: String): ResultSnackBarItem {
        // The first argument is the full time interval of the lesson and the second the course
        // name.
        val text = TextInfo.I18N(key, listOf(lesson.startAt.fullIntervalTo(lesson.endAt), lesson.course.name))
        return if (lesson.id == lessonId) {
            ResultSnackBarItem.ShowOnMain(SnackBarItem(true, text))
        } else {
            ResultSnackBarItem.ShowOnCurrent(
                SnackBarItem(true, text, SnackBarItem.Button(TextInfo.I18N("lesson_info_button"), lesson))
            )
        }
    }
}

/**
 * A class-course lesson is tagged as such first, then a circulating course, then a popular one.
 */
private fun tagOf(lesson: Lesson): LessonDetailViewModel.Tag? = when {
    // The order decides the tag when several apply: a class-course lesson in a circulating course
    // is still tagged ClassCourse.
    lesson.isClassCourse -> LessonDetailViewModel.Tag.ClassCourse
    // A null flag counts as not circulating.
    lesson.course.isCirculatingCourse == true -> LessonDetailViewModel.Tag.Circular
    lesson.isPopular -> LessonDetailViewModel.Tag.Hot
    else -> null
}
