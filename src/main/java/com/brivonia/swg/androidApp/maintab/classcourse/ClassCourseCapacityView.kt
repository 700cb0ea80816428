/*
 * Renders a course's capacity bar: a fixed "0" label, the max capacity text, a status label
 * delegated to ClassCourseCapacityStatusTextView, and a progress fill. ReachMax hides the fill and
 * its parent. The other two statuses show both, size the fill as a fraction of progressLayout
 * through a ConstraintSet, and colour it yellow or grey.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewClassCourseCapacityBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.viewModel.classcourse.CapacityStatus

class ClassCourseCapacityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewClassCourseCapacityBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(capacityStatus: CapacityStatus?) {
        binding.run {
            // A null status returns early, so the views keep whatever the last non-null bind left.
            // This matters when the view is reused.
            capacityStatus ?: return@run
            zeroTextView.text = "0"
            maxCapacityTextView.bindI18N(capacityStatus.maxCapacityText)
            statusTextView.bind(capacityStatus)
            when (capacityStatus) {
                is CapacityStatus.ReachMax -> {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the
                    // view's size does not change between statuses.
                    classCourseProgressParent.visibility = View.INVISIBLE
                    classCourseProgress.visibility = View.INVISIBLE
                }
                is CapacityStatus.AboveMin,
                is CapacityStatus.BelowMin -> {
                    classCourseProgressParent.visibility = View.VISIBLE
                    classCourseProgress.visibility = View.VISIBLE
                    // Cloning progressLayout copies its current constraints, so only the fill's
                    // percent width changes before applyTo writes it back. For example, a
                    // capacityProgress of 0.4 makes the fill 40% of the parent's width.
                    ConstraintSet().run {
                        clone(progressLayout)
                        constrainPercentWidth(classCourseProgress.id, capacityStatus.capacityProgress)
                        applyTo(progressLayout)
                    }
                    // The ReachMax case only makes this when exhaustive; the outer branch has
                    // already excluded ReachMax, so AboveMin gives yellow and BelowMin gives grey.
                    classCourseProgress.setBackgroundResource(
                        when (capacityStatus) {
                            is CapacityStatus.AboveMin -> R.drawable.bg_class_course_capacity_progress_yellow
                            is CapacityStatus.BelowMin,
                            is CapacityStatus.ReachMax -> R.drawable.bg_class_course_capacity_progress_grey
                        }
                    )
                }
            }
        }
    }
}
