/*
 * Builds a two-button pill toggle whose selected side is exposed as LiveData. Construction
 * inflates the layout into the view, marks the left button selected and wires each button's click
 * to update the index and recolor both buttons. setTitle only changes the labels.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewPillTabButtonBinding

class PillTabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Index {
        Left,
        Right
    }

    /**
     * Starts at Left to match the button state set in init.
     */
    private val _currentIndex = MutableLiveData<Index>(Index.Left)
    /**
     * Read-only view of the same LiveData, so callers can observe the index but not set it.
     */
    val currentIndex = _currentIndex as LiveData<Index>

    /**
     * Must stay above buttons, since property initializers run in order and buttons reads binding.
     */
    private val binding = ViewPillTabButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val buttons = listOf(
        binding.leftButton,
        binding.rightButton
    )

    init {
        // The first state is set by hand to match Index.Left, because no click runs during
        // construction.
        buttons[0].isSelected = true
        buttons[0].setTextColor(context.getColor(R.color.textBlack))
        buttons[1].setTextColor(context.getColor(R.color.textGray))
        for (button in buttons) {
            button.setOnClickListener {
                // The position in buttons maps to Index by ordinal, so the list order must match
                // Left, Right; rightButton at position 1 gives Right. Clicking the already
                // selected button sets the same value again.
                _currentIndex.value= Index.values()[buttons.indexOf(button)]
                for (btn in buttons) {
                    val selected = btn == button
                    btn.isSelected = selected
                    btn.setTextColor(
                        context.getColor(
                            if (selected) R.color.textBlack else R.color.textGray
                        )
                    )
                }
            }
        }
    }

    fun setTitle(left: String, right: String) {
        binding.leftButton.text = left
        binding.rightButton.text = right
    }

}
