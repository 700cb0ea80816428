/*
 * Shows one lesson row in the explore list with the teacher's avatar and name, course name, branch
 * name and time. The bound lesson is stored so the row-wide click listener, installed once,
 * reports the lesson currently shown.
 */
package com.brivonia.swg.androidApp.maintab.explore

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemLessonItemBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.explore.ExploreViewItem

internal class LessonViewHolder(inflater: ViewInflater,
                                clickListener: (Lesson) -> Unit)
    : RecyclerView.ViewHolder(inflater(R.layout.item_lesson_item)),
    NoPayloadItemViewHolder<ExploreViewItem.Item> {

    private val binding = ItemLessonItemBinding.bind(itemView)
    /**
     * Bind must run before any click, since reading this lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lesson: Lesson

    init {
        itemView.setOnClickListener { clickListener(lesson) }
    }

    override fun bind(item: ExploreViewItem.Item) {
        with (binding) {
            lesson = item.lesson
            // Loading into the same view on a rebind replaces the earlier Glide request for that
            // view.
            Glide.with(itemView)
                    .load(item.lesson.course.teacher.avatarUrl)
                    .circleCrop()
                    .into(teachAvatarView)
            lessonNameTextView.text = item.lesson.course.name
            locationTextView.text = item.branchName
            teacherNameTextView.text = item.lesson.course.teacher.name
            timeTextView.text = item.timeText.toI18N(itemView.context)
        }
    }
}
