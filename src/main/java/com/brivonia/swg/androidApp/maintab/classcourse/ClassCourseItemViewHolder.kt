/*
 * A RecyclerView holder for one class course card. It inflates item_class_course through the
 * supplied inflater, and bind copies each text field of a SingleClassCourse into its view. bind
 * also loads the teacher avatar with Glide as a circle and passes the capacity status to
 * ClassCourseCapacityView. isVertical is read once, at construction, to switch the card into
 * full-width list sizing.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemClassCourseBinding
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseViewItem.SingleClassCourse

class ClassCourseItemViewHolder(
    inflater: (id: Int) -> View,
    isVertical: Boolean,
    onClick: (item: SingleClassCourse) -> Unit
): RecyclerView.ViewHolder(inflater(R.layout.item_class_course)), NoPayloadItemViewHolder<SingleClassCourse> {
    private val binding = ItemClassCourseBinding.bind(itemView)
    /**
     * This is set by bind and read by the click listener, so a click before the first bind would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var item: SingleClassCourse

    init {
        // The listener is attached once and reads item at click time, so after the holder is
        // recycled it reports the most recently bound course.
        binding.button.setOnClickListener {
            onClick(item)
        }
        if (isVertical) {
            binding.constraintLayout.run {
                // In vertical mode the card fills the list's width and wraps its height, with
                // dpToPx(24) padding at the sides and dpToPx(8) above and below.
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                Screen.run { setPadding(dpToPx(24), dpToPx(8), dpToPx(24), dpToPx(8)) }
            }
        }
    }

    override fun bind(item: SingleClassCourse) {
        binding.run {
            this@ClassCourseItemViewHolder.item = item
            // Glide.with(itemView) ties the request to the view's lifecycle, and a new into() on
            // the same ImageView replaces any earlier pending load when the holder is rebound.
            Glide.with(itemView).load(item.teacherAvatarUrl).circleCrop().into(teachAvatarView)
            nameTextView.bindI18N(item.name)
            locationTextView.bindI18N(item.locationText)
            timePeriodTextView.bindI18N(item.timePeriodText)
            creditUnitTextView.bindI18N(item.creditUnitText)
            creditTextView.bindI18N(item.creditText)
            countDownTextView.bindI18N(item.countDownText)
            classCourseCapacityView.bind(item.capacityStatus)
        }
    }
}
