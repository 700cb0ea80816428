/*
 * Shows a screen for editing a meal note held by MealNoteSettingViewModel. The view model supplies
 * the labels, which are localized with toI18N or bindI18N, and the stored note fills the field at
 * start. Each edit goes back to the view model, and its showBlackColor stream decides whether the
 * outline, hint and reminder are drawn black or gray.
 */
package com.brivonia.swg.androidApp.maintab.setting

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityMealNoteSettingBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.setting.MealNoteSettingViewModel

class MealNoteSettingActivity : AppCompatActivity(R.layout.activity_meal_note_setting) {

    private val viewModel: MealNoteSettingViewModel by viewModels {
        (application as SWGApplication).mealNoteSettingViewModelFactory
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = ActivityMealNoteSettingBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)
        binding.toolbar.setTitle(viewModel.title.toI18N(this))
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.sectionTitleTextView.bindI18N(viewModel.sectionTitle)
        // The stored note is filled in before the TextWatcher is attached, so this first text is
        // not sent to viewModel.onTextChanged as an edit.
        binding.editText.setText(viewModel.note)
        binding.textInputLayout.hint = viewModel.placeHolder.toI18N(this)
        binding.reminderTextView.bindI18N(viewModel.reminder)
        viewModel.showBlackColor.observe(this) { showBlack ->
            val color = if (showBlack) {
                R.color.textBlack
            } else {
                R.color.textGray
            }
            binding.textInputLayout.setBoxStrokeColor(this.getColor(color))
            binding.textInputLayout.setHintTextColor(ColorStateList.valueOf(this.getColor(color)))
            binding.reminderTextView.setTextColor(this.getColor(color))
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always receives a
                // non-null note.
                viewModel.onTextChanged(s?.toString() ?: "")
            }
        })
    }
}
