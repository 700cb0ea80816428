/*
 * Keeps a paged, searchable list of class courses and publishes it as a pair: the view items, and
 * a flag saying whether more pages remain. loadNextPage fetches one page at a time and appends
 * each batch to the list. onSearch, onStartSearch and onCloseSearch cancel any running fetch and
 * clear the list. onSearch and onCloseSearch also reset paging and start loading again. Course
 * state changes reported by the manager replace the matching item in place.
 */
package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ClassCourseManager
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ClassCourseListViewModel(
    val classCourseManager: ClassCourseManager,
    val branchManager: BranchManager
) : ViewModelCore() {

    private var onShowClassCourseListener: ((ClassCourseDetailViewModel.Argument) -> Unit)? = null

    /**
     * Set to true by onSearch and onStartSearch, and to false by onCloseSearch and onBackPress;
     * onBackPress reads it to decide whether to consume the press.
     */
    var isSearching: Boolean = false
    val titleText: TextInfo = TextInfo.I18N(
        key = "tab_explore_title",
        args = listOf()
    )
    val searchPlaceHolderText: TextInfo = TextInfo.I18N(
        key = "class_course_search_placeholder",
        args = listOf()
    )
    /**
     * Non-null while a fetch runs, so loadNextPage will not start a second one until this is
     * cleared.
     */
    private var loadingJob: Job? = null
    private var searchText: String = ""
    private var paging: Paging<ClassCourse> = Paging.placeholder()
    /**
     * The second value of the pair is paging.hasNext() after the last fetch.
     */
    private var viewItemsSource: MutableStateFlow<Pair<List<ClassCourseViewItem>, Boolean>> =
        MutableStateFlow(listOf<ClassCourseViewItem>() to true)
    private var onEndSearchListener: (() -> Unit)? = null

    fun setOnEndSearchListener(listener: () -> Unit) {
        onEndSearchListener = listener
    }

    fun setOnShowClassCourseListener(listener: (ClassCourseDetailViewModel.Argument) -> Unit) {
        onShowClassCourseListener = listener
    }

    val viewItems: RxData<Pair<List<ClassCourseViewItem>, Boolean>> = viewItemsSource.asRxData()

    init {
        loadNextPage()
        // Refresh the shown item of a course whose lesson state changed
        classCourseManager.onClassCourseStateChanged
            .onEach { classCourse ->
                val viewItems = viewItemsSource.value.first.toMutableList()
                // Only SingleClassCourse items can match; a NoSearchResult item never does.
                val targetViewItemIndex = viewItems.indexOfFirst {
                    when (it) {
                        is ClassCourseViewItem.SingleClassCourse -> {
                            it.classCourse.id == classCourse.id
                        }

                        else -> false
                    }
                }

                // Courses that are not in the list are ignored.
                if (targetViewItemIndex == -1) {
                    return@onEach
                }
                viewItems[targetViewItemIndex] = ClassCourseViewItem.SingleClassCourse(
                    classCourse = classCourse,
                    branch = branchManager.getBranchWithId(classCourse.classRoom.branchId),
                    currentDate = Date.current()
                )
                // Keeps the current more-pages flag, since this update changes no paging state.
                viewItemsSource.value = viewItems.toList() to viewItemsSource.value.second
            }
            .launchIn(vmScope)
    }

    fun loadNextPage() {
        // One fetch at a time, and only while the paging reports another page.
        if (loadingJob == null && paging.hasNext()) {
            loadingJob = vmScope.launch {
                try {
                    paging = classCourseManager.fetchClassCourses(paging, searchText)

                    // The same timestamp is used for every item in this batch.
                    val current = Date.current()
                    val newItems = paging.data.map {
                        ClassCourseViewItem.SingleClassCourse(
                            classCourse = it,
                            branch = branchManager.getBranchWithId(it.classRoom.branchId),
                            currentDate = current
                        )
                    }

                    // An empty result list is shown as a single "no search result" item
                    viewItemsSource.run {
                        // For example, 20 shown items plus 10 mapped ones give 30. Nothing shown
                        // plus nothing fetched gives a list holding only NoSearchResult.
                        val combined = value.first + newItems
                        value =
                            (if (combined.isEmpty()) listOf(ClassCourseViewItem.NoSearchResult)
                            else combined) to paging.hasNext()
                    }

                } catch (e: Throwable) {
                    // A cancelled fetch leaves loadingJob alone: it already holds the job that
                    // replaced this one.
                    if (!isActive) return@launch
                    // A real failure is only logged; the items and paging stay as they were.
                    debugLog(e.stackTraceToString())
                }
                // Reached after success or a logged failure, so a later loadNextPage call can try
                // again.
                loadingJob = null
            }
        }
    }

    fun onSearch(text: String) {
        searchText = text
        isSearching = true
        paging = Paging.placeholder()
        // Clearing after cancelling lets the loadNextPage call below pass its guard. The cancelled
        // job returns early and does not reset this field.
        loadingJob?.cancel()
        loadingJob = null
        // Clears the list with the flag set to true, before the first page of the new query
        // arrives.
        viewItemsSource.value = listOf<ClassCourseViewItem>() to true
        loadNextPage()
    }

    /**
     * Returns true when the press was consumed by leaving search mode, and false otherwise.
     */
    fun onBackPress(): Boolean =
        when (isSearching) {
            true -> {
                isSearching = false
                onEndSearchListener?.invoke()
                true
            }

            false -> false
        }

    fun onStartSearch() {
        isSearching = true
        // Unlike onSearch, this does not reset paging or fetch; the list stays empty with the flag
        // false until a search runs.
        viewItemsSource.value = listOf<ClassCourseViewItem>() to false
        loadingJob?.cancel()
        loadingJob = null
    }

    fun onCloseSearch() {
        isSearching = false
        searchText = ""
        paging = Paging.placeholder()
        // The flag comes from the fresh placeholder paging.
        viewItemsSource.value = listOf<ClassCourseViewItem>() to paging.hasNext()
        loadingJob?.cancel()
        loadingJob = null
        loadNextPage()
    }

    /**
     * Passes the whole course to the detail screen through the listener; nothing happens if no
     * listener is set.
     */
    fun onClickClassCourse(singleClassCourse: ClassCourseViewItem.SingleClassCourse) {
        onShowClassCourseListener?.invoke(
            ClassCourseDetailViewModel.Argument.Full(
                singleClassCourse.classCourse
            )
        )
    }
}
