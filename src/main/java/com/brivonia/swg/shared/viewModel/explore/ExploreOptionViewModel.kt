/*
 * Turns the explore screen's filter toggles (seven weekday buttons, a circulating-course toggle
 * and a chosen branch) into a list of LessonSearchOption. Each click handler changes its state
 * flow and then calls updateOptions, which rebuilds resultOptionsState from the current values.
 * Branches load once during init. Leaving the Explore tab clears every filter. A
 * go-to-reserve-circulating event clears them and then turns the circulating toggle on. The
 * location dialog only opens through a listener the view must register first.
 */
package com.brivonia.swg.shared.viewModel.explore

import com.brivonia.swg.shared.entity.Branch
import com.brivonia.swg.shared.network.LessonSearchOption
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.viewModel.MainTabManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExploreOptionViewModel(
    private val mainTabManager: MainTabManager,
    private val branchManager: BranchManager
) : ViewModelCore() {
    /**
     * Seven independent flags at indexes 0 to 6; updateOptions reports each as day index + 1.
     */
    private val weekDayButtonsSource = generateSequence {
        MutableStateFlow(false)
    }.take(7).toList()

    val weekDayButtonsState = weekDayButtonsSource.map {
        it.asRxData()
    }

    private val circulatingCourseButtonSource = MutableStateFlow(false)
    val circulatingCourseButtonState = circulatingCourseButtonSource.asRxData()

    private val selectedBranchSource: MutableStateFlow<Branch?> = MutableStateFlow(null)

    /**
     * Pairs the button label with whether a branch is chosen: no branch gives the localized
     * "location" label and false.
     */
    private val locationButtonTextSource = selectedBranchSource.map {
        if (it == null) {
            TextInfo.I18N("location") to false
        } else {
            TextInfo.raw(it.name) to true
        }
    }

    val locationButtonState = locationButtonTextSource.asRxData()

    private val resultOptionsSource = MutableStateFlow<List<LessonSearchOption>>(emptyList())
    val resultOptionsState = resultOptionsSource.asRxData()


    /**
     * Filled asynchronously in init. Until that finishes, or if loading fails, the location dialog
     * offers only the no-location option.
     */
    private var branches: List<Branch> = emptyList()

    init {
        vmScope.launch {
            // Any failure leaves the list empty instead of propagating out of the launched
            // coroutine.
            branches = try {
                branchManager.getBranches()
            } catch (e: Throwable) {
                emptyList()
            }
        }

        vmScope.launch {
            // Runs on every tab change, so filters never survive a switch away from Explore.
            mainTabManager.currentTabState.collect {
                if (it.page != MainTabManager.Tab.Explore) {
                    resetOptions()
                }
            }
        }

        mainTabManager.addOnGoToReserveCirculatingListener {
            // Resetting first makes the circulating toggle the only active filter.
            resetOptions()
            circulatingCourseButtonSource.value = true
            updateOptions()
        }
    }

    /**
     * Stays null until the view registers it; onClickLocation does nothing while it is null.
     */
    private var onShowLocationDialogListener: ((OptionsDialogConfig.() -> Unit) -> Unit)? = null

    fun setOnShowLocationDialogListener(listener: (OptionsDialogConfig.() -> Unit) -> Unit) {
        onShowLocationDialogListener = listener
    }

    fun resetOptions() {
        circulatingCourseButtonSource.value = false

        weekDayButtonsSource.forEach {
            it.value = false
        }

        selectedBranchSource.value = null

        updateOptions()
    }

    fun onClickCirculatingCourseButton() {
        circulatingCourseButtonSource.value = circulatingCourseButtonSource.value.not()
        updateOptions()
    }

    /**
     * The index must be 0 to 6, or the list lookup throws.
     */
    fun onClickWeekDayIndex(index: Int) {
        weekDayButtonsSource[index].value = weekDayButtonsSource[index].value.not()
        updateOptions()
    }

    fun onClickLocation() {
        onShowLocationDialogListener?.invoke {
            title = TextInfo.I18N("location")
            options = listOf(TextInfo.I18N("search_no_location")) + branches.map {
                TextInfo.raw(it.name)
            }
            confirmButton = optionButton(
                TextInfo.I18N("finish")
            ) {
                // Option 0 is "no location", the branches follow it
                selectedBranchSource.value = if (it == -1 || it == 0) {
                    null
                } else {
                    // For example, a selected index of 2 picks branches[1], because the
                    // no-location entry takes index 0.
                    branches[it - 1]
                }
                updateOptions()
                true
            }
        }
    }

    /**
     * Builds the options in a fixed order: branch, then circulating, then weekdays. For example,
     * branch id 5 with indexes 0 and 2 on gives [BranchId(5), WeekDays({1, 3})].
     */
    private fun updateOptions() {
        val options = mutableListOf<LessonSearchOption>()

        // A selected branch whose id is null adds no branch option.
        selectedBranchSource.value?.id?.let {
            options += LessonSearchOption.BranchId(it)
        }

        if (circulatingCourseButtonSource.value) {
            options += LessonSearchOption.CirculatingCourse
        }

        // Week days are numbered from 1
        mutableSetOf<Int>().apply {
            weekDayButtonsSource.forEachIndexed { index, stateFlow ->
                if (stateFlow.value) {
                    add(index + 1)
                }
            }
        }.takeIf { it.isNotEmpty() }?.let {
            options += LessonSearchOption.WeekDays(it)
        }

        // toList publishes a separate list, so later edits to the builder never reach subscribers.
        resultOptionsSource.value = options.toList()
    }
}
