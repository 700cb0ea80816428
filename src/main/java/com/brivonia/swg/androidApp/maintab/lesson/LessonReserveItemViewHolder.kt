/*
 * Renders one lesson reservation row: date, time, a reserve label with a loading state and an
 * optional check icon, the cost, and an optional coloured tag. The click listener is installed
 * once in init and reads the item field that bind overwrites, so a tap always reports the lesson
 * bound most recently. bind must run before the first tap can be handled.
 */
package com.brivonia.swg.androidApp.maintab.lesson

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemLessonReserveBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.setIsLoading
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.LessonDetailViewModel.LessonReserveItem
import com.brivonia.swg.shared.viewModel.LessonDetailViewModel.Tag

class LessonReserveItemViewHolder(
    inflater: (Int) -> View,
    onLessonClick: (Lesson) -> Unit
) : RecyclerView.ViewHolder(inflater(R.layout.item_lesson_reserve)), NoPayloadItemViewHolder<LessonReserveItem> {

    private val binding: ItemLessonReserveBinding = ItemLessonReserveBinding.bind(itemView)

    /**
     * A tap before the first bind would throw, because the field is lateinit.
     */
    private lateinit var item: LessonReserveItem

    init {
        itemView.setOnClickListener {
            // While the bound item has isLoading set, taps are dropped and onLessonClick is not
            // called.
            if (!item.isLoading) {
                onLessonClick(item.lesson)
            }
        }
    }

    override fun bind(item: LessonReserveItem) = binding.run {
        // The qualified this is needed because inside binding.run the bare name item refers to the
        // parameter, not the field.
        this@LessonReserveItemViewHolder.item = item

        dateTextView.text = item.dateText.toI18N(itemView.context)
        timeTextView.text = item.timeText.toI18N(itemView.context)

        reserveTextView.setIsLoading(item.isLoading)
        reserveTextView.text = item.reserveButtonText.toI18N(itemView.context)

        // Both branches set the drawables, so a recycled row does not keep the check icon of an
        // earlier item.
        if (item.showReservedIcon)
            reserveTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_ok),
                null, null, null
            )
        else
            reserveTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

        lessonCostPointTextView.text = item.cost

        item.tag?.let { tag ->
            tagTextView.bindI18N(tag.text)

            // Each Tag maps to a text colour and background pair. For example, Tag.Hot gives white
            // text on hot_tag_bg.
            val (textColor, background) = when (tag) {
                Tag.Circular -> R.color.textBlack to R.drawable.circular_tag_bg
                Tag.Hot -> android.R.color.white to R.drawable.hot_tag_bg
                Tag.ClassCourse -> android.R.color.white to R.drawable.class_course_tag_bg
            }

            binding.tagTextView.setTextColor(itemView.context.getColor(textColor))
            binding.tagTextView.setBackgroundResource(background)
        } ?: run {
            // The text and background are cleared so that a recycled row which last showed a tag
            // shows none.
            binding.tagTextView.text = ""
            binding.tagTextView.background = null
        }
    }
}
