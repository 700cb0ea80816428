/*
 * Shows the header row above the explore course list. Its title and button texts come from the
 * item on each bind, while the button's click handler is wired once at construction and just calls
 * onButtonClick.
 */
package com.brivonia.swg.androidApp.maintab.explore

import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemExploreClassCourseTitleLineBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.explore.ExploreViewItem

internal class ExploreClassCourseTitleLineViewHolder(inflater: ViewInflater,
                                                     onButtonClick: () -> Unit)
    : RecyclerView.ViewHolder(inflater(R.layout.item_explore_class_course_title_line)),
    NoPayloadItemViewHolder<ExploreViewItem.ClassCourseTitleLine> {

    private val binding = ItemExploreClassCourseTitleLineBinding.bind(itemView)

    init {
        // Set in init rather than in bind, so a recycled row keeps a single listener, and the
        // callback needs no item data.
        binding.checkClassCourseListButton.setOnClickListener {
            onButtonClick()
        }
    }

    override fun bind(item: ExploreViewItem.ClassCourseTitleLine) {
        with (binding) {
            titleTextView.bindI18N(item.titleText)
            checkClassCourseListButton.bindI18N(item.buttonText)
        }
    }
}
