/*
 * Builds the list a class screen shows: a credit header, any program bonuses, and a time-sorted
 * mix of lesson reservations and created meal orders, published through viewItems together with a
 * flag that stays true until both lists have finished loading once. Reservations and meal orders
 * are pulled from meManager by guarded fetch methods, which every state-change signal from the
 * lesson, meal and class-course managers re-triggers. Each completed fetch or profile update
 * rebuilds the whole list through updateViewItems, while a once-per-second loop calls
 * refreshCanEnter only when the minute bucket changes, to update entry flags and status texts in
 * place. Taps go through onReserveClick, which sends the user to a QR code, a detail screen or
 * meal checkout through listeners the view registers.
 */
package com.brivonia.swg.shared.viewModel.clazz

import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.Reservation
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ClassCourseManager
import com.brivonia.swg.shared.persistent.ConfigManager
import com.brivonia.swg.shared.persistent.LessonManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.persistent.MealManager
import com.brivonia.swg.shared.util.Constants
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.clockIntervalTo
import com.brivonia.swg.shared.viewModel.MainTabManager
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseDetailViewModel
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ClassViewModel(
    private val meManager: MeManager,
    private val mainTabManager: MainTabManager,
    private val branchManager: BranchManager,
    lessonManager: LessonManager,
    private val configManager: ConfigManager,
    private val mealManager: MealManager,
    private val classCourseManager: ClassCourseManager
) : ViewModelCore() {
    /**
     * Set true after the first reservation fetch ends, whether it succeeded or failed, so the
     * loading flag can clear even when the request errors.
     */
    private var lessonsLoaded : Boolean = false
    /**
     * Same role as lessonsLoaded, for the meal-order fetch.
     */
    private var mealsLoaded : Boolean = false

    /**
     * Replaced on every profile emission; until the first one arrives the header carries no credit
     * text.
     */
    internal var header: ClassViewItem.Header = ClassViewItem.Header(info = null, isEmpty = false)
    /**
     * Lists below are the latest fetched data that updateViewItems renders from; each is cleared
     * to empty right before a refetch triggered by a state-change signal.
     */
    internal var reserveLessons: List<Reservation> = emptyList()
    internal var mealOrders: List<MealOrder> = emptyList()
    internal var bonuses: List<Me.Bonus> = emptyList()

    /**
     * Second value is the loading flag: it starts true and becomes false only once lessonsLoaded
     * and mealsLoaded are both set.
     */
    private val viewItemsSource = MutableStateFlow<Pair<List<ClassViewItem>, Boolean>>(Pair(emptyList(), true))
    val viewItems: RxData<Pair<List<ClassViewItem>, Boolean>> = viewItemsSource.asRxData()

    /**
     * Navigation callbacks set by the view; while one is null the matching tap does nothing.
     */
    private var onShowLessonDetailListener: ((Lesson) -> Unit)? = null
    private var onShowClassCourseDetailListener: ((ClassCourseDetailViewModel.Argument) -> Unit)? = null
    private var onShowMealCheckoutViewListener: ((MealCheckoutViewModel.Argument.Created) -> Unit)? = null
    private var onShowQRCodeViewListener: ((QRCodeInfo) -> Unit)? = null

    init {
        // Emits an initial list right away: header, bonuses and section title, still marked as
        // loading.
        vmScope.launch {
            updateViewItems()
        }
        vmScope.launch {
            meManager.me.collect { me ->
                val amount = me.credits.firstOrNull { it.branchId == -1 }?.quantity ?: 0f
                // amount comes from the credit whose branchId is -1, or 0 when none matches; the
                // header is flagged empty exactly when that amount is 0.
                header = ClassViewItem.Header(
                    info = TextInfo.credit(amount),
                    isEmpty = amount == 0f)

                // Joins every program's bonus list into a single list in program order; with no
                // programs it is empty and the bonus section is left out.
                bonuses = List(me.programs.size)
                { me.programs[it].bonus }.flatten()

                updateViewItems()
            }
        }
        vmScope.launch {
            // collectLatest cancels an unfinished handler block when a new signal arrives; the
            // fetch itself runs in its own coroutine and is not cancelled.
            lessonManager.onLessonStateChanged.collectLatest {
                reserveLessons = listOf()
                fetchReserveLessons()
            }
        }
        vmScope.launch {
            mealManager.onMealStateChanged.collectLatest {
                mealOrders = listOf()
                fetchMealOrders()
            }
        }
        // Class-course changes also alter the reservation list, so they trigger the same
        // reservation refetch as lesson changes.
        classCourseManager.onClassCourseStateChanged.onEach {
            reserveLessons = listOf()
            fetchReserveLessons()
        }.launchIn(vmScope)

        // Re-evaluate entry availability whenever the wall-clock minute changes
        var min = Date.current().timeInMilliSeconds / (Constants.minuteInSeconds * 1000)
        // Polls the clock once a second but does real work only when the minute bucket moves. For
        // example, two readings inside the same bucket give equal quotients and skip the refresh,
        // while the first reading in a new bucket triggers refreshCanEnter once.
        vmScope.launch {
            // The isActive checks end the loop once vmScope is cancelled; delay also throws on
            // cancellation.
            if (!isActive) return@launch
            delay(1000)
            while (true) {
                val newMin = Date.current().timeInMilliSeconds / (Constants.minuteInSeconds * 1000)
                if (min != newMin) {
                    min = newMin
                    refreshCanEnter()
                }
                if (!isActive) return@launch
                delay(1000)
            }
        }

        // Initial loads; both must finish before the empty placeholder can appear and the loading
        // flag can clear.
        fetchReserveLessons()
        fetchMealOrders()
    }

    /**
     * Guard against overlapping reservation requests: a call made while one is in flight returns
     * at once and is not queued, so the later trigger gets no fetch of its own.
     */
    private var isFetchingReserveLessons = false
    internal fun fetchReserveLessons() {
        if (isFetchingReserveLessons) return
        isFetchingReserveLessons = true
        vmScope.launch {
            runCatching {
                // On failure the message is only logged and reserveLessons keeps its previous
                // value, which is empty when a state-change signal cleared it.
                meManager.getReservations()
            }.onSuccess {
                reserveLessons = it
            }.onFailure { throwable ->
                debugLog(throwable.message ?: "")
            }

            lessonsLoaded = true
            isFetchingReserveLessons = false
            // Runs whether the request succeeded or failed, so the loading state and the list
            // always update after an attempt.
            updateViewItems()
        }
    }

    /**
     * Same single-flight guard as isFetchingReserveLessons, for meal orders.
     */
    private var isFetchingMealOrders = false
    internal fun fetchMealOrders() {
        if (isFetchingMealOrders) return
        isFetchingMealOrders = true
        vmScope.launch {
            runCatching {
                meManager.getMealOrders()
            }.onSuccess {
                // Only orders whose status is exactly "CREATED" are kept; all others are dropped
                // before rendering.
                mealOrders = it.filter { order ->
                    order.status == "CREATED"
                }
            }.onFailure { throwable ->
                debugLog(throwable.message ?: "")
            }

            mealsLoaded = true
            isFetchingMealOrders = false
            updateViewItems()
        }
    }

    /**
     * Updates canEnter and info on the items already published, leaving order, other fields and
     * the loading flag unchanged. Its lesson and meal rules match those in updateViewItems, so any
     * change to one must be made in both places.
     */
    internal suspend fun refreshCanEnter() {
        val config = configManager.getConfig()
        val items = viewItemsSource.value.first.map { item ->
            if (item !is ClassViewItem.Reserve.Item) return@map item
            when (val reserveItem = item.reserveItem) {
                is ClassViewItem.Reserve.Item.ReserveItem.Lesson -> {
                    val now = Date.current()
                    // threshold is multiplied by 1000 to compare in milliseconds. With a threshold
                    // of 600 and a lesson starting in 300,000 ms, 300,000 < 600,000 gives true; a
                    // lesson that has already started has a negative difference and is also
                    // enterable.
                    val canEnter = reserveItem.reservation.lesson.startAt.timeInMilliSeconds - now.timeInMilliSeconds <
                            1000 * config.groupCourseEntryBeforeStartThreshold
                    // A lesson is "calming" while its course preparationEndAt lies in the future;
                    // a null preparationEndAt means not calming.
                    val isCalming = reserveItem.reservation.lesson.course.preparationEndAt?.let { it.timeInSeconds > now.timeInSeconds } ?: false
                    val waitlistNo = reserveItem.reservation.waitlistNo
                    item.copy(
                        canEnter = canEnter,
                        info = if (isCalming) {
                            // A positive waitlist number always wins and shows the waitlist text.
                            // Otherwise, during calming the reserved text shows no matter what
                            // canEnter is.
                            if (waitlistNo != null && waitlistNo > 0) {
                                TextInfo.I18N("reservation_waitlisted_description", listOf(waitlistNo))
                            } else {
                                TextInfo.I18N("reservation_reserved_description", listOf())
                            }
                        } else {
                            if (waitlistNo != null && waitlistNo > 0) {
                                TextInfo.I18N("reservation_waitlisted_description", listOf(waitlistNo))
                            } else if (canEnter) {
                                TextInfo.I18N("lesson_available", listOf())
                            } else {
                                TextInfo.I18N("lesson_not_available", listOf())
                            }
                        }
                    )
                }
                is ClassViewItem.Reserve.Item.ReserveItem.Meal -> {
                    // Meals are enterable only inside their period, with both ends included.
                    val canEnter = reserveItem.mealOrder.period.let {
                        Date.current().timeInMilliSeconds in it.startAt.timeInMilliSeconds..it.endAt.timeInMilliSeconds
                    }
                    // Example with a period of 1,000 to 2,000 ms: now 500 gives
                    // meal_not_available, now 1,000 or 2,000 gives meal_available, now 2,001 gives
                    // meal_expired.
                    item.copy(
                        canEnter = canEnter,
                        info = TextInfo.I18N(
                            when (Date.current().timeInMilliSeconds) {
                                in 0 until reserveItem.mealOrder.period.startAt.timeInMilliSeconds -> "meal_not_available"
                                in reserveItem.mealOrder.period.startAt.timeInMilliSeconds..reserveItem.mealOrder.period.endAt.timeInMilliSeconds -> "meal_available"
                                else -> "meal_expired"
                            },
                            listOf()
                        )
                    )
                }
            }
        }

        // Keeps the current loading flag, since this refresh does not change what has been loaded.
        viewItemsSource.value = Pair(items, viewItemsSource.value.second)
    }

    /**
     * Rebuilds the full list from header, bonuses, reserveLessons and mealOrders, recomputing
     * every status from the current time and config.
     */
    internal suspend fun updateViewItems() {
        val config = configManager.getConfig()
        val items = mutableListOf<ClassViewItem>()
        items.add(header)

        if (bonuses.isNotEmpty()) {
            // The bonus section always opens with its own header entry, followed by one row per
            // bonus.
            items.add(
                ClassViewItem.BonusList(
                    listOf(
                        ClassViewItem.BonusList.BonusViewItem.Header,
                    ) + bonuses.map {
                        ClassViewItem.BonusList.BonusViewItem.bonus(it)
                    }
                )
            )
        }

        items.add(ClassViewItem.ReserveTitle)

        // With nothing to show, the Empty row is added only after both fetches have finished, so a
        // still-loading screen does not briefly say there are no reservations.
        if (reserveLessons.isEmpty() && mealOrders.isEmpty()) {
            if (lessonsLoaded && mealsLoaded) {
                items.add(ClassViewItem.Reserve.Empty)
            }

            viewItemsSource.value = Pair(items.toList(), !lessonsLoaded || !mealsLoaded)
            return
        }

        val now = Date.current()

        val lessons = reserveLessons.map { reservation ->
            val branch = branchManager.getBranchWithId(reservation.lesson.course.classroom.branchId)

            val canEnter = reservation.lesson.startAt.timeInMilliSeconds - Date.current().timeInMilliSeconds <
                    1000 * config.groupCourseEntryBeforeStartThreshold

            val isCalming = reservation.lesson.course.preparationEndAt?.let { it.timeInSeconds > now.timeInSeconds } ?: false
            val waitlistNo = reservation.waitlistNo

            ClassViewItem.Reserve.Item(
                courseTitle = TextInfo.raw(reservation.lesson.course.name),
                teacherName = TextInfo.raw(reservation.lesson.course.teacher.name),
                teacherAvatarUrl = reservation.lesson.course.teacher.avatarUrl,
                reserveItem = ClassViewItem.Reserve.Item.ReserveItem.Lesson(reservation),
                isFirst = false,
                isLast = false,
                locationInfo = TextInfo.I18N("location_format", listOf(branch.name)),
                dateInfo = TextInfo.I18N("date_format", listOf(
                    TextInfo.Format("${TextInfo.PS} (${TextInfo.PS})", listOf(
                        TextInfo.DateFormat(
                            TextInfo.DateFormat.Format.ShortDay,
                            reservation.lesson.startAt
                        ),
                        TextInfo.DateFormat(
                            TextInfo.DateFormat.Format.Weekday,
                            reservation.lesson.startAt
                        )
                    ))
                ))                ,
                timeInfo = TextInfo.I18N("time_format", listOf(
                    reservation.lesson.startAt.clockIntervalTo(reservation.lesson.endAt)
                )),
                canEnter = canEnter,
                info = if (isCalming) {
                    if (waitlistNo != null && waitlistNo > 0) {
                        TextInfo.I18N("reservation_waitlisted_description", listOf(waitlistNo))
                    } else {
                        TextInfo.I18N("reservation_reserved_description", listOf())
                    }
                } else {
                    if (waitlistNo != null && waitlistNo > 0) {
                        TextInfo.I18N("reservation_waitlisted_description", listOf(waitlistNo))
                    } else if (canEnter) {
                        TextInfo.I18N("lesson_available", listOf())
                    } else {
                        TextInfo.I18N("lesson_not_available", listOf())
                    }
                },
                isCalming = isCalming,
                type = if (reservation.lesson.isClassCourse) {
                    ClassViewItem.Reserve.Item.Type.ClassCourse
                } else {
                    ClassViewItem.Reserve.Item.Type.Lesson
                }
            )
        }

        // Meal rows reuse the lesson row layout: the order serial stands in the title slot and the
        // store name fills both the teacher and location slots.
        val meals = mealOrders.map { mealOrder ->
            val currentTime = Date.current().timeInMilliSeconds
            val canEnter = mealOrder.period.startAt.timeInMilliSeconds <= currentTime &&
                    currentTime <= mealOrder.period.endAt.timeInMilliSeconds
            ClassViewItem.Reserve.Item(
                courseTitle = TextInfo.I18N("meal_id_format_short", listOf(TextInfo.raw(mealOrder.serial))),
                teacherName = TextInfo.raw(mealOrder.period.store.name),
                teacherAvatarUrl = null,
                reserveItem = ClassViewItem.Reserve.Item.ReserveItem.Meal(mealOrder),
                isFirst = false,
                isLast = false,
                locationInfo = TextInfo.I18N("location_format", listOf(mealOrder.period.store.name)),
                dateInfo = TextInfo.I18N("date_format", listOf(
                    TextInfo.Format("${TextInfo.PS} (${TextInfo.PS})", listOf(
                        TextInfo.DateFormat(
                            TextInfo.DateFormat.Format.ShortDay,
                            mealOrder.period.startAt
                        ),
                        TextInfo.DateFormat(
                            TextInfo.DateFormat.Format.Weekday,
                            mealOrder.period.startAt
                        )
                    ))
                )),
                timeInfo = TextInfo.I18N("time_format", listOf(
                    mealOrder.period.startAt.clockIntervalTo(mealOrder.period.endAt)
                )),
                canEnter = canEnter,
                info = TextInfo.I18N(
                    when (Date.current().timeInMilliSeconds) {
                        in 0 until mealOrder.period.startAt.timeInMilliSeconds -> "meal_not_available"
                        in mealOrder.period.startAt.timeInMilliSeconds..mealOrder.period.endAt.timeInMilliSeconds -> "meal_available"
                        else -> "meal_expired"
                    },
                    listOf()
                ),
                isCalming = false,
                type = ClassViewItem.Reserve.Item.Type.Meal
            )
        }

        // Lessons and meal orders are merged into one list ordered by start time, lesson startAt
        // or meal period startAt, so the two kinds interleave by time.
        items.addAll((lessons + meals)
            .sortedBy {
                when (val reserveItem = it.reserveItem) {
                    is ClassViewItem.Reserve.Item.ReserveItem.Lesson -> reserveItem.reservation.lesson.startAt.timeInMilliSeconds
                    is ClassViewItem.Reserve.Item.ReserveItem.Meal -> reserveItem.mealOrder.period.startAt.timeInMilliSeconds
                }
            }
            .mapIndexed { index, it ->
                val isFirst = index == 1
                val isLast = index % 2 == 0
                // Copies an item only when its position flags differ, and otherwise keeps the
                // existing instance.
                if (it.isFirst != isFirst || it.isLast != isLast) {
                    it.copy(isFirst = isFirst, isLast = isLast)
                } else {
                    it
                }
            }
        )

        viewItemsSource.value = Pair(items.toList(), !lessonsLoaded || !mealsLoaded)
    }

    fun onExploreClick() {
        mainTabManager.onExploreClick()
    }

    fun setOnShowQRCodeViewListener(listener: ((QRCodeInfo) -> Unit)?) {
        onShowQRCodeViewListener = listener
    }

    fun setOnShowLessonDetailListener(listener: ((Lesson) -> Unit)?) {
        onShowLessonDetailListener = listener
    }

    fun setOnShowMealCheckoutViewListener(listener: ((MealCheckoutViewModel.Argument.Created) -> Unit)?) {
        onShowMealCheckoutViewListener = listener
    }

    fun setOnShowClassCourseDetailListener(listener: ((ClassCourseDetailViewModel.Argument) -> Unit)?) {
        onShowClassCourseDetailListener = listener
    }

    /**
     * An enterable item opens its QR code and returns early; otherwise lessons open a detail
     * screen and meals open checkout.
     */
    fun onReserveClick(item: ClassViewItem.Reserve.Item) {
        when (val reserveItem = item.reserveItem) {
            is ClassViewItem.Reserve.Item.ReserveItem.Lesson -> {
                if (item.canEnter) {
                    onShowQRCodeViewListener?.invoke(QRCodeInfo.Reserve(reserveItem.reservation))
                    return
                }

                // Copies the reservation's member, waitlist and leave details onto the lesson so
                // the detail screen gets them together with the lesson.
                val lesson = reserveItem.reservation.lesson.copy(
                    reservation = Lesson.Reservation(
                        isClassMember = reserveItem.reservation.isClassMember,
                        isWaitlist = reserveItem.reservation.isWaitlist,
                        waitlistNo = reserveItem.reservation.waitlistNo,
                        leaveCount = reserveItem.reservation.leaveCount
                    )
                )
                // A class course in its calming period opens the course detail by course id; every
                // other lesson opens the lesson detail. Calming is checked again against the
                // current time, not taken from the item.
                if (lesson.isClassCourse) {
                    val isCalming = lesson.course.preparationEndAt?.let { it.timeInSeconds > Date.current().timeInSeconds } ?: false
                    if (isCalming) {
                        onShowClassCourseDetailListener?.invoke(ClassCourseDetailViewModel.Argument.ID(lesson.course.id))
                    } else {
                        onShowLessonDetailListener?.invoke(lesson)
                    }
                } else {
                    onShowLessonDetailListener?.invoke(lesson)
                }
            }
            is ClassViewItem.Reserve.Item.ReserveItem.Meal -> {
                if (item.canEnter) {
                    onShowQRCodeViewListener?.invoke(QRCodeInfo.Meal(reserveItem.mealOrder))
                    return
                }

                // A meal outside its period reopens checkout for the existing order.
                onShowMealCheckoutViewListener?.invoke(MealCheckoutViewModel.Argument.Created(reserveItem.mealOrder, false))
            }
        }
    }
}
