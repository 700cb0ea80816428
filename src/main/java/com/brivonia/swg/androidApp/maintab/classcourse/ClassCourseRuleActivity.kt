/*
 * Shows the rules for one class course. A caller builds the launch intent with createIntent, which
 * puts a parcelable ClassCourse into the extras. The activity reads that course lazily and passes
 * it to the application's factory to create the view model. Once the layout exists, each text view
 * is bound to the matching localized text from the view model, and the toolbar's navigation button
 * goes back.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityClassCourseRuleBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseRuleViewModel

class ClassCourseRuleActivity : AppCompatActivity(R.layout.activity_class_course_rule) {

    companion object {
        private const val CLASS_COURSE_KEY = "CLASS_COURSE_KEY"

        fun createIntent(context: Context, classCourse: ClassCourse) = Intent(
            context,
            ClassCourseRuleActivity::class.java
        ).apply {
            putExtra(CLASS_COURSE_KEY, classCourse)
        }
    }

    private val classCourse: ClassCourse by lazy {
        // The extra is read on first access, so a missing course throws when the view model is
        // first requested, not when the activity starts.
        intent.extras?.getParcelable(CLASS_COURSE_KEY)
            ?: throw IllegalStateException("should provide ClassCourse")
    }
    /**
     * The factory lambda reads classCourse, so building the view model is what triggers the extra
     * lookup above.
     */
    private val viewModel: ClassCourseRuleViewModel by viewModels {
        (application as SWGApplication).classCourseRuleModelFactory(classCourse)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The layout given to the constructor is inflated during onCreate, so its views exist here
        // and the binding can be built before calling super.
        val binding = ActivityClassCourseRuleBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Each line binds one text view to the view model text with the same role.
        binding.teacherAndLessonNameTextView.bindI18N(viewModel.teacherAndLessonName)
        binding.titleTextView.bindI18N(viewModel.title)
        binding.leaveRuleSectionTitleTextView.bindI18N(viewModel.leaveRuleSectionTitle)
        binding.maxLeaveCountDescriptionTextView.bindI18N(viewModel.maxLeaveCountDescription)
        binding.refundCreditDescriptionTextView.bindI18N(viewModel.refundCreditDescription)
        binding.singleLessonCreditDescriptionTextView.bindI18N(viewModel.singleLessonCreditDescription)
        binding.leaveCantCancelDescriptionTextView.bindI18N(viewModel.leaveCantCancelDescription)
        binding.reserveRuleSectionTitleTextView.bindI18N(viewModel.reserveRuleSectionTitle)
        binding.reserveRuleDescriptionTextView.bindI18N(viewModel.reserveRuleDescription)
        binding.waitlistRuleSectionTitleTextView.bindI18N(viewModel.waitlistRuleSectionTitle)
        binding.waitlistRuleDescriptionTextView.bindI18N(viewModel.waitlistRuleDescription)
    }
}
