/*
 * Shows one lesson's details and lets the user reserve it or jump to another time slot of it. The
 * Lesson arrives as a parcelable intent extra, is wrapped as the view model's argument and handed
 * to the application's factory. onPostCreate binds the inflated layout, subscribes every view to a
 * LiveData from the view model, and installs callbacks the view model uses for snackbars, opening
 * another lesson and closing the screen. More time slots are fetched as the list is scrolled,
 * through the recycler's load-more hook.
 */
package com.brivonia.swg.androidApp.maintab.lesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityLessonDetailBinding
import com.brivonia.swg.androidApp.util.GeneralItemAdapter
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindDiffableItems
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindLoadMore
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.androidApp.util.createItemBuilder
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.androidApp.util.dialog.ConfirmDialogView
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.viewModel.LessonDetailViewModel
import com.google.android.material.snackbar.Snackbar

class LessonDetailActivity: AppCompatActivity(R.layout.activity_lesson_detail) {

    companion object {
        private const val LESSON_KEY = "LESSON_KEY"

        /**
         * The only way this screen gets its lesson; an intent without the LESSON_KEY extra makes
         * argument throw when it is first read.
         */
        fun createIntent(context: Context, lesson: Lesson): Intent {
            return Intent(context, LessonDetailActivity::class.java).apply {
                putExtra(LESSON_KEY, lesson)
            }
        }
    }

    /**
     * Evaluated on first access, which happens when viewModel is first used in onPostCreate; a
     * missing extra ends in error(), an IllegalStateException, instead of a screen with no lesson.
     */
    private val argument: LessonDetailViewModel.Argument by lazy {
        val lesson = intent.extras?.getParcelable<Lesson>(LESSON_KEY)
        when {
            lesson != null -> LessonDetailViewModel.Argument.FullLesson(lesson)
            else -> error("should provide Lesson")
        }
    }

    /**
     * The application's factory builds the view model from the lesson argument, so reading
     * viewModel forces the intent extra to be parsed.
     */
    internal val viewModel by viewModels<LessonDetailViewModel> {
        (application as SWGApplication).lessonDetailViewModelFactory(argument)
    }

    // Lazy because the layout inflater is only available once the activity is attached
    private val otherTimeAdapter by lazy {
        // Each row in the other-times list is a reserve item whose click is forwarded to
        // viewModel.clickOtherLesson.
        GeneralItemAdapter(layoutInflater, true, null, createItemBuilder {
            LessonReserveItemViewHolder(it, viewModel::clickOtherLesson)
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The constructor already inflated activity_lesson_detail, so the binding attaches to the
        // existing root view rather than inflating a new one.
        val binding = ActivityLessonDetailBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.otherTimeRecyclerView.adapter = otherTimeAdapter
        // Scrolling toward the end of the list asks the view model for the next page of other
        // times.
        binding.otherTimeRecyclerView.bindLoadMore(viewModel::tryLoadNextOtherTimes)

        viewModel.locationText.observe(this) { binding.locationTextView.text = it }
        viewModel.timeText.observe(this) { binding.timeTextView.bindI18N(it) }
        viewModel.lessonReserveItems.observe(this) { otherTimeAdapter.bindDiffableItems(it) }
        viewModel.reserveButtonState.observe(this) { binding.reserveButton.bindState(it) }
        viewModel.descriptionTextState.observe(this) { binding.descriptionTextView.bindI18N(it) }
        viewModel.lessonNameText.observe(this) { binding.lessonNameTextView.text = it }
        viewModel.teacherNameText.observe(this) { binding.teacherNameTextView.text = it }
        viewModel.costPointText.observe(this) { binding.costPointTextView.text = it }
        viewModel.infoText.observe(this) { binding.infoTextView.text = it }
        viewModel.otherTimeTitle.observe(this) { binding.otherTimeTitleTextView.bindI18N(it) }
        viewModel.reserveButtonText.observe(this) { binding.reserveButton.bindI18N(it) }
        // The same state is observed twice so the title and the list always show or hide together.
        viewModel.otherTimeVisibleState.observe(this) { binding.otherTimeTitleTextView.bindVisible(it) }
        viewModel.otherTimeVisibleState.observe(this) { binding.otherTimeRecyclerView.bindVisible(it) }
        viewModel.capacityText.observe(this) { binding.capacityTextView.bindI18N(it) }
        viewModel.waitlistNoText.observe(this) { binding.waitlistNoTextView.bindI18N(it) }

        viewModel.avatarImageUrl.observe(this) {
            Glide.with(this)
                .load(it)
                .circleCrop()
                .into(binding.avatarImageView)
        }

        // A null tag returns early and leaves the tag view as it was; otherwise the tag picks both
        // text color and background, e.g. Hot gives white text on hot_tag_bg.
        viewModel.tag.observe(this) { tag ->
            tag ?: return@observe
            binding.tagTextView.bindI18N(tag.text)

            val (color, background) = when (tag) {
                LessonDetailViewModel.Tag.Circular -> R.color.textBlack to R.drawable.circular_tag_bg
                LessonDetailViewModel.Tag.Hot -> android.R.color.white to R.drawable.hot_tag_bg
                LessonDetailViewModel.Tag.ClassCourse ->
                    android.R.color.white to R.drawable.class_course_tag_bg
            }

            binding.tagTextView
                .setTextColor(ContextCompat.getColor(this, color))
            binding.tagTextView.setBackgroundResource(background)
        }

        viewModel.confirmShareDialogListener =
            ConfirmDialogView.bindConfiguration(this)

        viewModel.lessonDifficulty.observe(this) {
            binding.levelLayout.bind(it)
        }

        // The result is destructured into success flag, message and optional button; failures get
        // error-colored text, and the button's parameter is cast to Lesson and opened in a new
        // copy of this screen, so the view model must pass a Lesson there or the tap throws
        // ClassCastException.
        viewModel.resultListener = { (isSuccess, info, button) ->
            val snackbar = Snackbar.make(
                binding.rootLayout,
                info.toI18N(this),
                Snackbar.LENGTH_LONG
            )

            if (!isSuccess) {
                snackbar.setTextColor(getColor(R.color.error))
            }

            if (button != null) {
                snackbar.setActionTextColor(getColor(R.color.brandYellow))
                snackbar.setAction(button.text.toI18N(this)) { _ ->
                    startActivity(
                        LessonDetailActivity.createIntent(this,
                            button.parameter as Lesson)
                    )
                }
            }

            snackbar.show()
        }

        // Opens another lesson on top of this one, keeping this screen on the back stack.
        viewModel.showLessonDetailListener = {
            startActivity(
                LessonDetailActivity.createIntent(this, it)
            )
        }

        // Lets the view model close this screen once it decides the flow is done.
        viewModel.onFinishListener = {
            finish()
        }

        // Bound last, so every listener the view model calls back into is already set before a tap
        // can happen.
        binding.reserveButton.bindClick(viewModel::clickMainLesson)
    }
}
