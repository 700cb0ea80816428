/*
 * Shows one class course's details and lets the user act on it, with a ClassCourseDetailViewModel
 * supplying every text, state and event. The caller builds the launch Intent through createIntent,
 * which stores the Argument that this screen later reads back to build its view model. Once the
 * layout exists, onPostCreate binds each LiveData field to its view with this activity as
 * lifecycle owner, and binds fixed labels once. It also installs the callbacks through which the
 * view model reports action results and asks to open the course rules.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityClassCourseDetailBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.dialog.ConfirmDialogView
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseDetailViewModel
import com.google.android.material.snackbar.Snackbar

class ClassCourseDetailActivity : AppCompatActivity(R.layout.activity_class_course_detail) {
  /**
   * Read lazily from the extras under ARGUMENT_KEY, and only when the view model factory first
   * runs; if the extra is missing, the first access throws IllegalStateException.
   */
  private val argument by lazy {
    intent?.extras?.getParcelable<ClassCourseDetailViewModel.Argument>(ARGUMENT_KEY)
      ?: error("should provide Argument")
  }
  /**
   * The factory comes from the application object, which must be a SWGApplication, and receives
   * the parsed Argument.
   */
  private val viewModel: ClassCourseDetailViewModel by viewModels {
    (application as SWGApplication).classCourseDetailViewModelFactory(argument)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    // The content view is already set from the layout id passed to the AppCompatActivity
    // constructor, so the root can be bound here.
    val binding = ActivityClassCourseDetailBinding.bind(rootLayout)
    super.onPostCreate(savedInstanceState)

    binding.toolbar.setNavigationOnClickListener {
      onBackPressed()
    }

    viewModel.run {
      teacherNameText.observe(this@ClassCourseDetailActivity, binding.teacherNameTextView::bindI18N)
      teacherAvatarUrl.observe(this@ClassCourseDetailActivity) { avatarUrl ->
        Glide.with(this@ClassCourseDetailActivity)
          .load(avatarUrl)
          .circleCrop()
          .into(binding.avatarImageView)
      }
      // Plain values rather than LiveData are bound once, so these labels do not update later.
      binding.creditUnitTextView.bindI18N(creditUnitText)
      creditText.observe(this@ClassCourseDetailActivity, binding.costPointTextView::bindI18N)
      binding.creditDescriptionTextView.bindI18N(creditLabelText)
      classCourseNameText.observe(this@ClassCourseDetailActivity, binding.lessonNameTextView::bindI18N)
      difficulty.observe(this@ClassCourseDetailActivity, binding.difficultyView::bind)
      deadlineText.observe(this@ClassCourseDetailActivity, binding.deadlineTextView::bindI18N)
      // The same capacity status feeds both the text and the capacity view, through two separate
      // observers.
      capacityStatus.observe(this@ClassCourseDetailActivity, binding.capacityStatusTextView::bind)
      capacityStatus.observe(this@ClassCourseDetailActivity, binding.classCourseCapacityView::bind)
      countDownText.observe(this@ClassCourseDetailActivity, binding.countDownTextView::bindI18N)
      binding.capacityLabelTextView.bindI18N(capacityLabelText)
      minMaxCapacityText.observe(this@ClassCourseDetailActivity, binding.minMaxCapacityTextView::bindI18N)
      currentPeopleText.observe(this@ClassCourseDetailActivity, binding.currentPeopleTextView::bindI18N)
      waitlistPeopleText.observe(this@ClassCourseDetailActivity, binding.waitlistTextView::bindI18N)
      binding.timePeriodLabelTextView.bindI18N(timePeriodLabelText)
      timePeriodText.observe(this@ClassCourseDetailActivity, binding.timePeriodTextView::bindI18N)
      binding.locationLabelTextView.bindI18N(lessonLocationLabelText)
      locationText.observe(this@ClassCourseDetailActivity, binding.locationTextView::bindI18N)

      binding.descriptionLabelTextView.bindI18N(lessonDescriptionLabelText)
      descriptionText.observe(this@ClassCourseDetailActivity, binding.descriptionTextView::bindI18N)
      actionButtonText.observe(this@ClassCourseDetailActivity, binding.actionButton::bindI18N)
      actionButtonState.observe(this@ClassCourseDetailActivity, binding.actionButton::bindState)
      // What the button does is decided by the view model, whose state also drives the button
      // through bindState.
      binding.actionButton.setOnClickListener {
        onActionButtonClick()
      }
      confirmShareDialogListener = ConfirmDialogView.bindConfiguration(this@ClassCourseDetailActivity)
      bottomReminderText.observe(
        this@ClassCourseDetailActivity,
        binding.bottomReminderTextView::bindI18N
      )
      waitlistNoText.observe(this@ClassCourseDetailActivity, binding.waitlistNoTextView::bindI18N)

      // failures are shown in the error colour
      resultListener = { (isSuccess, message) ->
        val snackbar = Snackbar.make(binding.rootLayout, message.toI18N(this@ClassCourseDetailActivity), Snackbar.LENGTH_LONG)
        if (!isSuccess) {
          snackbar.setTextColor(getColor(R.color.error))
        }
        snackbar.show()
      }

      // The value passed by the view model goes straight into ClassCourseRuleActivity's intent.
      showRuleListener = {
        startActivity(
          ClassCourseRuleActivity.createIntent(this@ClassCourseDetailActivity, it)
        )
      }
      binding.ruleButtonTextView.apply {
        // The rule text is read once and underlined over its whole length, so it reads like a
        // link.
        text = SpannableString(viewModel.ruleButtonText.toI18N(this@ClassCourseDetailActivity)).apply {
          setSpan(UnderlineSpan(), 0, length, 0)
        }
        setOnClickListener {
          viewModel.clickRule()
        }
      }

    }
  }


  companion object {
    /**
     * Shared by createIntent and the argument reader, so both sides must keep using this one key.
     */
    private const val ARGUMENT_KEY = "ARGUMENT_KEY"
    fun createIntent(
      context: Context,
      argument: ClassCourseDetailViewModel.Argument
    ): Intent = Intent(context, ClassCourseDetailActivity::class.java).apply {
      putExtra(ARGUMENT_KEY, argument)
    }
  }
}
