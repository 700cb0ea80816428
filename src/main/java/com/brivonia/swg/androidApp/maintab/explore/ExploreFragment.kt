/*
 * Shows the explore list of lessons and class courses with a search bar, leaving all state and
 * decisions to ExploreViewModel and ExploreOptionViewModel. Both view models are scoped to the
 * host activity, so they outlive this fragment's view and are shared with anything else scoped to
 * that activity. onViewCreated wires the view to them. It binds the adapter and paging, forwards
 * search-bar events, observes items, errors and option visibility, and registers the navigation
 * callbacks. Back presses go to the view model first.
 */
package com.brivonia.swg.androidApp.maintab.explore

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentExploreBinding
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseDetailActivity
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseListActivity
import com.brivonia.swg.androidApp.maintab.lesson.LessonDetailActivity
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.viewModel.explore.ExploreOptionViewModel
import com.brivonia.swg.shared.viewModel.explore.ExploreViewItem
import com.brivonia.swg.shared.viewModel.explore.ExploreViewModel
import com.google.android.material.snackbar.Snackbar

class ExploreFragment : Fragment(R.layout.fragment_explore), BackPressListener {

  /**
   * Scoped to the activity, so search state and loaded pages survive the fragment's view being
   * destroyed and recreated.
   */
  private val viewModel: ExploreViewModel by viewModels(
      ownerProducer = { requireActivity() },
      factoryProducer = {
        (requireActivity().application as SWGApplication).exploreViewModelFactory
      }
  )

  /**
   * The same factory also builds this type, so it must be able to create both view models.
   */
  private val optionViewModel: ExploreOptionViewModel by viewModels(
      ownerProducer = { requireActivity() },
      factoryProducer = {
        (requireActivity().application as SWGApplication).exploreViewModelFactory
      }
  )

  /**
   * Lazy, so it is first built in onViewCreated and then reused if the view is recreated. Each
   * builder maps one ExploreViewItem subtype to its view holder.
   */
  private val adapter by lazy {
    GeneralItemAdapter(
        layoutInflater,
        false,
        null,
        createItemBuilder<ExploreViewItem.Item, Unit> { LessonViewHolder(it, ::onLessonClick) },
        createItemBuilder<ExploreViewItem.DateLine, Unit> { DateLineViewHolder(it) },
        createItemBuilder<ExploreViewItem.NoResult, Unit> { NoResultViewHolder(it) },
        createItemBuilder<ExploreViewItem.ClassCourseTitleLine, Unit> {
          // Clicks on class-course rows go straight to the view model, which answers through the
          // listeners registered at the end of onViewCreated.
          ExploreClassCourseTitleLineViewHolder(it, viewModel::onClassCourseListButtonClick)
        },
        createItemBuilder<ExploreViewItem.ClassCourseList, Unit> {
          ExploreClassCourseListViewHolder(it, viewModel::onClassCourseClick)
        })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = FragmentExploreBinding.bind(view)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.bindLoadMore(viewModel::tryLoadNextPage)

    // Restores search mode from the view model, since a recreated view would otherwise start
    // outside search.
    binding.searchView.isSearching = viewModel.isSearching
    // Only gaining focus acts; losing focus leaves search mode on until the end-search listener
    // fires.
    binding.searchView.hasFocus.observe(viewLifecycleOwner) { hasFocus ->
      if(hasFocus) {
        binding.searchView.isSearching = true
        viewModel.onStartSearch()
      }
    }
    binding.searchView.setOnEndSearchListener {
      // Ending a search clears both the option view model's choices and the main view model's
      // search state.
      binding.searchView.isSearching = false
      optionViewModel.resetOptions()
      viewModel.onCloseSearch()
    }
    binding.searchView.setOnSearchListener(viewModel::onSearch)

    viewModel.viewItems.asLiveData().observe(viewLifecycleOwner){ items ->
      adapter.bindDiffableItems(items)
    }

    // A failed page load waits on this channel until it is read, so reading it is what frees the
    // next load.
    viewModel.error.observe(viewLifecycleOwner) { error ->
      Snackbar.make(view, error.toI18N(requireContext()), Snackbar.LENGTH_LONG)
          .setTextColor(requireContext().getColor(R.color.error))
          .show()
    }

    //Fragment
    viewModel.searchOptionViewVisibleState.asLiveData().observe(viewLifecycleOwner){ isVisible ->
      binding.searchOptionFragment.bindVisible(isVisible)
    }

    //Listener
    viewModel.setOnShowClassCourseDetailListener { classCourse ->
      startActivity(ClassCourseDetailActivity.createIntent(requireContext(), classCourse))
    }

    // The view model ends a search by driving the search view's own back handling, so the view's
    // state follows the view model's.
    viewModel.setOnEndSearchListener {
      binding.searchView.onBackPress()
    }

    viewModel.setOnShowClassCourseListListener {
      startActivity(Intent(requireContext(), ClassCourseListActivity::class.java))
    }
  }

  private fun onLessonClick(lesson: Lesson) {
    startActivity(LessonDetailActivity.createIntent(requireContext(), lesson))
  }

  /**
   * Returns the view model's answer, so it decides whether the back press is consumed here or
   * passed on.
   */
  override fun onBackPress(): Boolean = viewModel.onBackPress()
}
