/*
 * Shows a paged, searchable list of class courses and hands all state and actions to a
 * ClassCourseListViewModel built by the application's factory. The view model's viewItems feed a
 * diffing adapter that builds a view holder for each item type, and scrolling to the end asks the
 * view model for the next page. Search focus, search end and back presses go to the view model,
 * which calls back to close the search view or to open a course's detail screen.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityClassCourseListBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseListViewModel
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseViewItem

class ClassCourseListActivity : AppCompatActivity(R.layout.activity_class_course_list) {
    internal val viewModel by viewModels<ClassCourseListViewModel> {
        (application as SWGApplication).classCourseListViewModelFactory
    }

    /**
     * Built lazily, so it is first created in onPostCreate, when layoutInflater and viewModel can
     * be used. Each builder pairs one ClassCourseViewItem subtype, given by itemClass, with the
     * view holder that shows it, and a tap on a course goes to viewModel.onClickClassCourse.
     */
    private val adapter by lazy {
        GeneralItemAdapter(
            layoutInflater, false, null, *arrayOf(
                object : GeneralItemBuilder<ClassCourseViewItem.SingleClassCourse, Unit> {
                    override val itemClass = ClassCourseViewItem.SingleClassCourse::class.java

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<ClassCourseViewItem.SingleClassCourse, Unit> = ClassCourseItemViewHolder(
                        { layoutInflater.inflate(it, parent, false) },
                        true,
                        viewModel::onClickClassCourse
                    )
                },
                object : GeneralItemBuilder<ClassCourseViewItem.NoSearchResult, Unit> {
                    override val itemClass = ClassCourseViewItem.NoSearchResult::class.java

                    override fun createViewHolder(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
                    ): GeneralItemViewHolder<ClassCourseViewItem.NoSearchResult, Unit> = ClassCourseSearchNoResultViewHolder(
                        { layoutInflater.inflate(it, parent, false) }
                    )
                }
            )
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The layout is already set from the constructor's layout id, so bind wraps the inflated
        // root instead of inflating a new one.
        val binding = ActivityClassCourseListBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)

        binding.recyclerView.adapter = adapter
        viewModel.viewItems.observe(this) { adapter.bindDiffableItems(it) }
        binding.recyclerView.bindLoadMore(viewModel::loadNextPage)

        binding.searchView.setOnSearchListener(viewModel::onSearch)
        binding.toolbar.title = viewModel.titleText.toI18N(this)
        binding.searchView.setPlaceholder(viewModel.searchPlaceHolderText)
        // The view starts out of search mode and enters it only when the search field gains focus.
        binding.searchView.isSearching = false

        binding.searchView.hasFocus.observe(this) {
            // Losing focus does nothing here, so search mode ends only through the end-search
            // listener.
            if (it) {
                binding.searchView.isSearching = true
                viewModel.onStartSearch()
            }
        }
        binding.searchView.setOnEndSearchListener {
            binding.searchView.isSearching = false
            viewModel.onCloseSearch()
        }

        // Calls the default back handling directly, so the toolbar arrow leaves the screen without
        // asking the view model to end a search first.
        binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }
        viewModel.setOnEndSearchListener {
            binding.searchView.onBackPress()
        }
        viewModel.setOnShowClassCourseListener {
            startActivity(ClassCourseDetailActivity.createIntent(this, it))
        }
    }

    // The view model consumes the back press first (e.g. to end an active search).
    override fun onBackPressed() {
        val needStopSearch = viewModel.onBackPress()
        // When the view model does not consume the press, the default back handling runs and the
        // activity closes.
        if (!needStopSearch) super.onBackPressed()
    }
}
