/*
 * Builds the explore screen's view models for ViewModelProvider by passing the managers it holds
 * to whichever class is requested: ExploreViewModel gets all four, ExploreOptionViewModel only
 * mainTabManager and branchManager, and any other class throws.
 */
package com.brivonia.swg.androidApp.maintab.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ClassCourseManager
import com.brivonia.swg.shared.persistent.LessonManager
import com.brivonia.swg.shared.viewModel.MainTabManager
import com.brivonia.swg.shared.viewModel.explore.ExploreOptionViewModel
import com.brivonia.swg.shared.viewModel.explore.ExploreViewModel

/**
 * Factory to create View Model and inject dependencies for the [ExploreViewModel] and [ExploreOptionViewModel]
 */
class ExploreViewModelFactory(private val mainTabManager: MainTabManager,
                              private val lessonManager: LessonManager,
                              private val branchManager: BranchManager,
                              private val classCourseManager: ClassCourseManager)
    : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T holds because a branch only runs when modelClass can accept the
     * instance it builds.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true for the listed class or any of its supertypes, so a request
            // for a shared supertype is answered by this first branch.
            modelClass.isAssignableFrom(ExploreViewModel::class.java) ->
                ExploreViewModel(
                    mainTabManager,
                    lessonManager,
                    branchManager,
                    classCourseManager)
            modelClass.isAssignableFrom(ExploreOptionViewModel::class.java) ->
                ExploreOptionViewModel(
                    mainTabManager,
                    branchManager)
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
                as T
    }
}
