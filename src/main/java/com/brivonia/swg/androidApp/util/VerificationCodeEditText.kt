/*
 * Shows a six-digit code entry as six digit labels with underlines. All of them mirror the text of
 * one edit text, coverEditText. Each text change redraws the labels and underline colors, then
 * passes the whole text to the listener. Setting error redraws with the current text. A non-blank
 * error shows the message and gives every underline the error color, whatever digits are present.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewVerificationCodeEditTextBinding

class VerificationCodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewVerificationCodeEditTextBinding =
        ViewVerificationCodeEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    private val digitViews: List<TextView> = listOf(
        binding.digit1,
        binding.digit2,
        binding.digit3,
        binding.digit4,
        binding.digit5,
        binding.digit6
    )
    private val underLines: List<View> = listOf(
        binding.underLine1,
        binding.underLine2,
        binding.underLine3,
        binding.underLine4,
        binding.underLine5,
        binding.underLine6
    )

    /**
     * The setter redraws at once, so the error appears without waiting for input; a blank string
     * hides it.
     */
    var error: String = ""
        set(value) {
            field = value
            bindViewStates(binding.coverEditText.text.toString())
        }
        get() = field
    /**
     * Receives the full current text on every change, not only once six digits are entered.
     */
    private var onDigitSet: ((String) -> Unit)? = null

    fun setOnDigitSetListener(listener: (String) -> Unit) {
        onDigitSet = listener
    }

    init {
        binding.coverEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                bindViewStates(s)


                // Called after the views are updated; null text is passed as an empty string.
                onDigitSet?.invoke(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun bindViewStates(s: CharSequence?) {
        val text = s?.toString() ?: ""
        if (error.isBlank()) binding.errorTextView.visibility = View.GONE
        else {
            binding.errorTextView.visibility = View.VISIBLE
            binding.errorTextView.text = error
        }
        digitViews.forEachIndexed { index, view ->
            val char = text.getOrNull(index)?.toString()

            view.text = (char ?: "")
            if (error.isBlank()) {
                // Without an error, filled positions get a black underline and empty ones a gray
                // one.
                if (char != null) underLines[index].setBackgroundColor(
                    context.getColor(R.color.textBlack)
                )
                else underLines[index].setBackgroundColor(context.getColor(R.color.textGray))

            } else {
                underLines[index].setBackgroundColor(context.getColor(R.color.error))
            }


        }
    }
}
