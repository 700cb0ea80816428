/*
 * Shows a nested horizontal-or-vertical list of class courses inside one row of the explore list.
 * The holder builds a GeneralItemAdapter whose only builder creates ClassCourseItemViewHolder rows
 * and attaches it to the inner RecyclerView at construction. Each bind then hands the same adapter
 * the row's course items and hasNext flag, and course clicks go straight to the caller's
 * onClassCourseClick.
 */
package com.brivonia.swg.androidApp.maintab.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemExploreClassCourseListBinding
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseItemViewHolder
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.GeneralItemBuilder
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseViewItem
import com.brivonia.swg.shared.viewModel.explore.ExploreViewItem

class ExploreClassCourseListViewHolder(inflater: ViewInflater,
                                       onClassCourseClick: (ClassCourseViewItem.SingleClassCourse) -> Unit)
    : RecyclerView.ViewHolder(inflater(R.layout.item_explore_class_course_list)),
    NoPayloadItemViewHolder<ExploreViewItem.ClassCourseList> {

    private val binding = ItemExploreClassCourseListBinding.bind(itemView)

    /**
     * Although declared lazy, the adapter is created during construction, because the init block
     * reads it to attach it to the RecyclerView.
     */
    private val adapter: GeneralItemAdapter by lazy {
        val layoutInflater = LayoutInflater.from(itemView.context)
        val builder = object : GeneralItemBuilder<ClassCourseViewItem.SingleClassCourse, Unit> {

            override val itemClass = ClassCourseViewItem.SingleClassCourse::class.java

            override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
                    : GeneralItemViewHolder<ClassCourseViewItem.SingleClassCourse, Unit> {
                // Each inner row gets an inflater lambda that inflates into the inner list's
                // parent without attaching, plus the caller's click callback.
                return ClassCourseItemViewHolder(
                        { layoutInflater.inflate(it, parent, false) },
                        false,
                        onClassCourseClick)
            }
        }
        GeneralItemAdapter(layoutInflater, true, null, builder)
    }

    init {
        binding.recyclerView.adapter = this.adapter
    }

    override fun bind(item: ExploreViewItem.ClassCourseList) {
        // The adapter instance is reused on every bind; only its items and hasNext flag change.
        adapter.setDiffableItems(item.viewItems, item.hasNext)
    }
}
