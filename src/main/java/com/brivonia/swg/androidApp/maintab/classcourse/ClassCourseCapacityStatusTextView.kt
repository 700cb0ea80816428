/*
 * Shows a capacity status as a coloured label: the text comes from the status's statusText, while
 * the background drawable and text colour depend on which CapacityStatus subtype is passed.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewClassCourseCapacityTextBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.viewModel.classcourse.CapacityStatus

class ClassCourseCapacityStatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated and attached to this FrameLayout during construction, so binding is
     * ready before any call to bind.
     */
    private val binding = ViewClassCourseCapacityTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(classCourseCapacityStatus: CapacityStatus?) {
        binding.run {
            // A null status returns early, so the text, background and colour keep whatever the
            // previous bind set; nothing is cleared.
            classCourseCapacityStatus ?: return@run
            textView.bindI18N(classCourseCapacityStatus.statusText)
            frameLayout.setBackgroundResource(
                when (classCourseCapacityStatus) {
                    is CapacityStatus.ReachMax -> R.drawable.bg_class_course_capacity_status_reach_max
                    is CapacityStatus.AboveMin -> R.drawable.bg_class_course_capacity_status_above_min
                    is CapacityStatus.BelowMin -> R.drawable.bg_class_course_capacity_status_below_min
                }
            )
            // Only ReachMax gets bgWhite text, while AboveMin and BelowMin share textBlack, so
            // this when groups the statuses differently from the background choice above.
            textView.setTextColor(context.getColor(
                when (classCourseCapacityStatus) {
                    is CapacityStatus.ReachMax -> R.color.bgWhite
                    is CapacityStatus.AboveMin,
                    is CapacityStatus.BelowMin -> R.color.textBlack
                }
            ))
        }
    }
}
