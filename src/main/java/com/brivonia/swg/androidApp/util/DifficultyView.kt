package com.brivonia.swg.androidApp.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewDifficultyBinding
import com.brivonia.swg.shared.viewModel.util.Difficulty

class DifficultyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ViewDifficultyBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(difficulty: Difficulty?) {
        // A null difficulty is shown as Beginner rather than hiding the view.
        val difficulty = difficulty ?: Difficulty.Beginner

        binding.levelTextView.bindI18N(difficulty.text)
        // Stars from a previous bind are removed first so rebinding does not add to the old count;
        // non-ImageView children such as the label stay. They are listed before removing, because
        // removing shifts the indexes that children walks.
        binding.levelLayout.children.filterIsInstance<ImageView>().toList().forEach {
            binding.levelLayout.removeView(it)
        }

        repeat(difficulty.value) {
            ImageView(context).also {
                // Adding at index 0 puts stars before the other children; the view must be added
                // before its layoutParams are read, or they would be null.
                binding.levelLayout.addView(it, 0)

                it.setImageResource(R.drawable.ic_star)

                (it.layoutParams as MarginLayoutParams).apply {
                    width = LayoutParams.WRAP_CONTENT
                    height = LayoutParams.WRAP_CONTENT
                    // Each star gets a 4dp start margin, converted to pixels.
                    marginStart = Screen.dpToPx(4)
                }.also { lp ->
                    it.layoutParams = lp
                }
            }
        }
    }
}
