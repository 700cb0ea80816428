/*
 * Drives an explore screen: a day-grouped, paged list of lessons topped by a class-course
 * carousel, plus a search mode with its own query, options, paging and items. Each mode keeps its
 * state in a ListInfo, getCurrentList picks one by isSearching, and viewItemsSource publishes the
 * active mode's items together with its has-next flag. Lesson pages load in vmScope through
 * tryLoadNextPage, with currentPageJob tracking the one request in flight, while the class-course
 * carousel pages separately into exploreList. Event streams from the managers patch cached items
 * in place, and leaving the Explore tab resets search.
 */
package com.brivonia.swg.shared.viewModel.explore

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.network.LessonSearchOption
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ClassCourseManager
import com.brivonia.swg.shared.persistent.LessonManager
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.clockIntervalTo
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.viewModel.MainTabManager
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseDetailViewModel
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseViewItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExploreViewModel(
    private val mainTabManager: MainTabManager,
    private val lessonManager: LessonManager,
    private val branchManager: BranchManager,
    private val classCourseManager: ClassCourseManager,
) : ViewModelCore() {
    /**
     * Listeners are invoked with ?. so any event fired before the view registers one is dropped
     * silently.
     */
    private var onShowClassCourseListListener: (() -> Unit)? = null
    private var onShowClassCourseDetailListener: ((ClassCourseDetailViewModel.Argument) -> Unit)? = null
    private var onEndSearchListener: (() -> Unit)? = null
    fun setOnEndSearchListener(listener: () -> Unit) {
        onEndSearchListener = listener
    }

    fun setOnShowClassCourseDetailListener(listener: (ClassCourseDetailViewModel.Argument) -> Unit) {
        onShowClassCourseDetailListener = listener
    }

    fun setOnShowClassCourseListListener(listener: () -> Unit) {
        onShowClassCourseListListener = listener
    }

    // return true if process the press
    fun onBackPress(): Boolean {
        // Only flips isSearching and notifies the listener; unlike onCloseSearch it keeps the
        // query, search items and the published viewItemsSource, so onStartSearch can later reshow
        // the same results.
        return if (isSearching) {
            isSearching = false
            onEndSearchListener?.invoke()
            true
        } else {
            false
        }
    }

    /**
     * Public and settable, but writing it directly only changes which list getCurrentList returns;
     * nothing is republished to viewItemsSource.
     */
    var isSearching: Boolean = false

    /**
     * Mutable per-mode state: the options sent to getLessons, the last paging getLessons returned
     * (the next request continues from it), and the items built so far.
     */
    data class ListInfo(
        var options: MutableList<LessonSearchOption>,
        var paging: Paging<Lesson>,
        var viewItems: List<ExploreViewItem>,
    )

    /**
     * Starts from Paging.placeholder(), the same value onSearch resets to before it loads, whereas
     * searchList starts from Paging.empty(), the value used when there is nothing to search.
     */
    private val exploreList: ListInfo = ListInfo(mutableListOf(), Paging.placeholder(), emptyList())
    private fun getCurrentList() = if (isSearching) {
        searchList
    } else {
        exploreList
    }

    /**
     * Index 0 must always hold a Query: updateSearchOptions copies it, onSearch and onCloseSearch
     * overwrite it, and the empty check casts it.
     */
    private val searchList: ListInfo = ListInfo(mutableListOf(LessonSearchOption.Query("")), Paging.empty(), emptyList())

    /**
     * Pair of items and whether more pages can load; views read both together so a list and its
     * loading footer stay in step.
     */
    private val viewItemsSource = MutableStateFlow<Pair<List<ExploreViewItem>, Boolean>>(emptyList<ExploreViewItem>() to true)
    val viewItems: RxData<Pair<List<ExploreViewItem>, Boolean>> = viewItemsSource.asRxData()

    /**
     * Created with the default rendezvous capacity, so send suspends until the view receives the
     * error, and each error is delivered once rather than replayed.
     */
    private val errorSource = Channel<TextInfo>()
    val error: RxData<TextInfo> = errorSource.receiveAsFlow().asRxData()

    private val searchOptionViewVisibleSource = MutableStateFlow(false)
    val searchOptionViewVisibleState: RxData<Boolean> = searchOptionViewVisibleSource.asRxData()

    /**
     * The options list of the lesson request in flight paired with its Job, or null when idle;
     * tryLoadNextPage compares the first half with the current options to skip a duplicate load.
     */
    private var currentPageJob: Pair<List<LessonSearchOption>, Job?>? = null

    private inline fun <T, reified I : T> Iterable<T>.mapInstance(transform: ((I) -> I)): List<T> = map {
        when (it) {
            is I -> transform(it)
            else -> it
        }
    }

    /**
     * Set before the coroutine launches and cleared after it finishes, so overlapping calls return
     * early instead of fetching the same page twice.
     */
    private var isClassCourseListLoading: Boolean = false
    private var classCoursePaging: Paging<ClassCourse> = Paging.placeholder()

    /**
     * Starts the first class-course page and the first explore lesson page; both only launch
     * coroutines, so init returns before any data arrives.
     */
    init {
        tryLoadNextClassCoursePage()
        tryLoadNextPage()

        vmScope.launch {
            // collectLatest drops an unfinished patch when a newer lesson arrives; the patch
            // covers both cached lists and the published pair, so the change shows now and
            // survives a mode switch.
            lessonManager.onLessonStateChanged.collectLatest { newLesson ->
                exploreList.viewItems = exploreList.viewItems.mapInstance<ExploreViewItem, ExploreViewItem.Item> {
                    if (it.lesson.id != newLesson.id){
                        return@mapInstance it
                    }
                    it.copy(lesson = newLesson)
                }
                searchList.viewItems = searchList.viewItems.mapInstance<ExploreViewItem, ExploreViewItem.Item> {
                    if (it.lesson.id != newLesson.id){
                        return@mapInstance it
                    }
                    it.copy(lesson = newLesson)
                }
                // Destructured so the published has-next flag is kept unchanged while only the
                // items are rewritten.
                val (currentViewItems, hasNext) = viewItemsSource.value
                viewItemsSource.value = currentViewItems.mapInstance<ExploreViewItem, ExploreViewItem.Item> {
                    if (it.lesson.id != newLesson.id){
                        return@mapInstance it
                    }
                    it.copy(lesson = newLesson)
                } to hasNext
            }
        }
        vmScope.launch {
            // Every tab state whose page isn't Explore resets search, so returning to the tab
            // shows the explore list.
            mainTabManager.currentTabState.collect {
                if (it.page == MainTabManager.Tab.Explore) {
                    return@collect
                }
                onCloseSearch()
            }
        }

        // Only exploreList holds a carousel; if none exists yet or the changed course isn't in it,
        // the event is ignored.
        classCourseManager.onClassCourseStateChanged.onEach { classCourse ->
            val classCourseList = exploreList.viewItems.classCourseList ?: return@onEach
            val newClassCourseList = classCourseList.viewItems.toMutableList()
            val newClassCourseViewItemIndex = newClassCourseList.indexOfFirst {
                it is ClassCourseViewItem.SingleClassCourse && it.classCourse.id == classCourse.id
            }
            if (newClassCourseViewItemIndex == -1) {
                return@onEach
            }
            // The item is rebuilt with a fresh branch lookup and Date.current(), not copied, so
            // its time-dependent state is recomputed.
            newClassCourseList[newClassCourseViewItemIndex] = ClassCourseViewItem.SingleClassCourse(
                classCourse,
                branchManager.getBranchWithId(classCourse.classRoom.branchId),
                Date.current()
            )
            val newClassCourseListViewItem = classCourseList.copy(viewItems = newClassCourseList.toList())
            exploreList.viewItems = exploreList.viewItems.withClassCourseList(newClassCourseListViewItem)
            // While searching, only the cache is updated; onCloseSearch publishes the explore
            // items later.
            if (getCurrentList() == exploreList) {
                viewItemsSource.value = exploreList.viewItems to exploreList.paging.hasNext()
            }
        }.launchIn(vmScope)

        // Going to reserve-circulating opens search mode directly.
        mainTabManager.addOnGoToReserveCirculatingListener {
            onStartSearch()
        }
    }

    /**
     * Appends the next class-course page to the carousel; a failure is only logged, and the flag
     * is cleared after the try/catch so a later call can retry.
     */
    private fun tryLoadNextClassCoursePage() {
        if (isClassCourseListLoading) {
            return
        }
        isClassCourseListLoading = true
        vmScope.launch {
            try {
                // The previous paging is passed in and the returned one replaces it; its data is
                // treated as just this page and appended.
                classCoursePaging = classCourseManager.fetchClassCourses(classCoursePaging)
                val toAddClasses = classCoursePaging.data
                val now = Date.current()
                val classCourseList = exploreList.viewItems.classCourseList
                val currentClassCourseList = classCourseList?.viewItems ?: emptyList()
                val toAddClassViewItems = toAddClasses.map {
                    ClassCourseViewItem.SingleClassCourse(
                        it,
                        branchManager.getBranchWithId(it.classRoom.branchId),
                        now
                    )
                }
                val newClassCourseViewItems = currentClassCourseList + toAddClassViewItems
                // No carousel is created while there are no courses, which keeps the
                // onClassCourseStateChanged handler a no-op.
                if (newClassCourseViewItems.isNotEmpty()) {
                    val newClassCourseListViewItem = ExploreViewItem.ClassCourseList(
                        viewItems = newClassCourseViewItems,
                        classCoursePaging.hasNext()
                    )
                    exploreList.viewItems = exploreList.viewItems.withClassCourseList(newClassCourseListViewItem)
                    if (getCurrentList() == exploreList) {
                        viewItemsSource.value = exploreList.viewItems to exploreList.paging.hasNext()
                    }
                }
            } catch (t: Throwable) {
                debugLog(t.stackTraceToString())
            }
            isClassCourseListLoading = false
        }
    }

    /**
     * Reshows cached search items and cancels whatever page job runs, which may be an explore
     * load; clearing currentPageJob lets the next tryLoadNextPage start.
     */
    fun onStartSearch() {
        isSearching = true
        viewItemsSource.value = searchList.viewItems to searchList.paging.hasNext()
        currentPageJob?.second?.cancel()
        currentPageJob = null
        searchOptionViewVisibleSource.value = true
    }

    /**
     * Keeps the current query at index 0 and replaces every other option. While searching, a blank
     * query with no other options resets to the empty state; otherwise the search reruns, e.g.
     * [Query(""), X] calls onSearch("").
     */
    fun updateSearchOptions(options: List<LessonSearchOption>) {
        val searchOptions = ArrayList<LessonSearchOption>()
        searchOptions.add(searchList.options[0]) // query
        searchOptions.addAll(options) // add others except query
        searchList.options = searchOptions
        if (getCurrentList() == searchList) {
            // update view items
            if ((searchList.options[0] as LessonSearchOption.Query).string.isBlank() && searchList.options.size == 1) { // empty
                searchList.paging = Paging.empty()
                searchList.viewItems = emptyList()
                onStartSearch()
            } else {
                onSearch((searchList.options[0] as LessonSearchOption.Query).string)
            }
        }
    }

    /**
     * Full reset of search mode, unlike onBackPress: query blanked, results dropped, request
     * cancelled, and the explore list republished.
     */
    fun onCloseSearch() {
        isSearching = false
        searchList.options[0] = LessonSearchOption.Query("")
        searchList.paging = Paging.empty()
        searchList.viewItems = emptyList()
        currentPageJob?.second?.cancel()
        currentPageJob = null
        viewItemsSource.value = exploreList.viewItems to exploreList.paging.hasNext()
        searchOptionViewVisibleSource.value = false
    }

    /**
     * A new query restarts paging from placeholder and publishes an empty list at once, so old
     * results vanish before the first page loads.
     */
    fun onSearch(string: String) {
        searchList.options[0] = LessonSearchOption.Query(string)
        searchList.paging = Paging.placeholder()
        searchList.viewItems = emptyList()
        viewItemsSource.value = searchList.viewItems to searchList.paging.hasNext()
        currentPageJob?.second?.cancel()
        currentPageJob = null
        tryLoadNextPage()
    }

    fun tryLoadNextPage() {
        // The stored options are the list's own options object, so while a request for this mode
        // runs, further calls return here; switching modes compares against the other list's
        // options.
        if (currentPageJob?.first == getCurrentList().options) {
            return
        }
        currentPageJob?.second?.cancel()
        currentPageJob = null

        val currentList = getCurrentList()
        // Checked after cancelling, so a mode with no more pages also stops the other mode's
        // request.
        if (!currentList.paging.hasNext()) {
            return
        }
        @Suppress("LABMDA_CALL_IN_PLACE")
        currentPageJob = currentList.options to vmScope.launch {
            runCatching {
                lessonManager.getLessons(
                    options = currentList.options,
                    paging = currentList.paging,
                )
            }.onSuccess {
                // Guards against a cancellation that arrives after getLessons returned, so stale
                // results are dropped.
                if (!isActive) {
                    return@onSuccess
                }
                var toAddExploreItems = arrayListOf<ExploreViewItem>()
                if (it.data.isNotEmpty()) {
                    val lastItem = currentList.viewItems.lastOrNull()
                    // A date line leads the page when the list is empty, its last item has no
                    // startAt, or the day differs; e.g. the list ending on a Monday 10:00 lesson
                    // and the page starting Monday 14:00 adds none.
                    if (lastItem == null || lastItem.startAt == null || lastItem.startAt?.dayOfYear != it.data[0].startAt.dayOfYear) {
                        toAddExploreItems.add(
                            ExploreViewItem.DateLine(
                                date = it.data[0].startAt,
                                dateText = run {
                                    val weekdayText = it.data[0].startAt.let {
                                        TextInfo.DateFormat(
                                            TextInfo.DateFormat.Format.Weekday,
                                            it
                                        )
                                    }
                                    val shortDayText =
                                        TextInfo.DateFormat(
                                            TextInfo.DateFormat.Format.ShortDay,
                                            it.data[0].startAt
                                        )
                                    // Each PS is filled from args in order, giving the short day
                                    // followed by the weekday in parentheses.
                                    TextInfo.Format(
                                        formatString = "${TextInfo.PS} (${TextInfo.PS})",
                                        args = listOf(shortDayText, weekdayText)
                                    )
                                },
                            )
                        )
                    }
                }
                it.data.forEach { lesson ->
                    val branch = branchManager.getBranchWithId(lesson.course.classroom.branchId)
                    // Within the page, each lesson is compared with the last added item, so a new
                    // date line appears each time the day of year changes.
                    if (toAddExploreItems.isNotEmpty()) {
                        val lastItem = toAddExploreItems.last()
                        if (lastItem.startAt == null || lastItem.startAt?.dayOfYear != lesson.startAt.dayOfYear) {
                            // add a date line
                            toAddExploreItems.add(
                                ExploreViewItem.DateLine(
                                    date = lesson.startAt,
                                    dateText = run {
                                        val weekdayText = lesson.startAt.let {
                                            TextInfo.DateFormat(
                                                TextInfo.DateFormat.Format.Weekday,
                                                it
                                            )
                                        }
                                        val shortDayText =
                                            TextInfo.DateFormat(
                                                TextInfo.DateFormat.Format.ShortDay,
                                                lesson.startAt
                                            )
                                        TextInfo.Format(
                                            formatString = "${TextInfo.PS} (${TextInfo.PS})",
                                            args = listOf(shortDayText, weekdayText)
                                        )
                                    },
                                )
                            )
                        }
                    }
                    // add the item
                    toAddExploreItems.add(
                        ExploreViewItem.Item(
                            lesson,
                            branchName = branch.name,
                            timeText = lesson.startAt.clockIntervalTo(
                                lesson.endAt,
                            )
                        ))
                }
                // Stored before building results so the next call continues from this page.
                currentList.paging = it
                // NoResult replaces the list only when the mode is finished, nothing was shown
                // before, and this page added nothing.
                if (!it.hasNext() && currentList.viewItems.isEmpty() && toAddExploreItems.isEmpty()) {
                    if (currentList == searchList) {
                        currentList.viewItems = listOf(
                            ExploreViewItem.NoResult(isSearch = true, text = TextInfo.I18N(
                                key = "search_no_result",
                                args = emptyList()
                            ))
                        )
                    } else {
                        currentList.viewItems = listOf(
                            ExploreViewItem.NoResult(isSearch = false, text = TextInfo.I18N(
                                key = "explore_no_result",
                                args = emptyList()
                            ))
                        )
                    }
                } else {
                    currentList.viewItems = currentList.viewItems + toAddExploreItems
                }
                // Published only if this list is still the active mode; otherwise it waits in the
                // cache.
                if (getCurrentList() == currentList) {
                    viewItemsSource.value = currentList.viewItems to currentList.paging.hasNext()
                }
                // Cleared so the next scroll-triggered call can fetch the following page.
                currentPageJob = null
            }.onFailure {
                if (!isActive) {
                    return@onFailure
                }
                // send suspends until the view collects, so currentPageJob stays set until then
                // and repeat loads for the same options are skipped.
                errorSource.send(TextInfo.error(it))
                currentPageJob = null
            }
        }
    }

    /**
     * Forwards the full course so the detail screen opens with it in hand.
     */
    fun onClassCourseClick(singleClassCourse: ClassCourseViewItem.SingleClassCourse) {
        onShowClassCourseDetailListener?.invoke(
            ClassCourseDetailViewModel.Argument.Full(
                singleClassCourse.classCourse
            )
        )
    }

    fun onClassCourseListButtonClick() {
        onShowClassCourseListListener?.invoke()
    }
}
