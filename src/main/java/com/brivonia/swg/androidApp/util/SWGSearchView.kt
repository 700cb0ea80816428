/*
 * A search bar that inflates its own layout and reports through two callbacks: one gets the typed
 * keyword when the keyboard's search action fires, and the other runs when searching ends. Focus
 * changes, text changes and the isSearching flag all lead to updateViewState, which shows the
 * clear button only when there is text and switches the leading icon between search and back.
 * Callers set isSearching themselves: this view never sets it to true, and only onBackPress sets
 * it to false.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ViewSwgSearchBinding
import com.brivonia.swg.shared.util.TextInfo

class SWGSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSwgSearchBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Mirrors the edit text's focus for observers and is updated on each focus change.
     */
    val hasFocus = MutableLiveData(false)
    /**
     * The setter redraws the leading icon, so assigning the flag switches between the search and
     * back icons at once.
     */
    var isSearching = false
        set(value) {
            field = value
            updateViewState()
        }
    private var onSearchListener: ((keyword: String) -> Unit)? = null
    private var onEndSearchListener: (() -> Unit)? = null

    init {
        this.binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            this.hasFocus.value = hasFocus
            this.updateViewState()
        }

        this.binding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateViewState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )
        this.binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.onSearchListener?.invoke(this.binding.editText.text?.toString() ?: "")
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        this.binding.leadingIconImageButton.setOnClickListener {
            // While searching, the leading icon acts as back: it clears and unfocuses the text,
            // hides the keyboard and notifies the end listener, but leaves isSearching unchanged.
            // Otherwise it focuses the field and opens the keyboard.
            if (this.isSearching) {
                this.binding.editText.setText("")
                this.binding.editText.clearFocus()
                updateViewState()
                ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(this.windowToken, 0)
                this.onEndSearchListener?.invoke()
            } else {
                this.binding.editText.requestFocus()
                ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(this.binding.editText, 0)
            }
        }

        this.binding.clearButton.setOnClickListener {
            // Clearing the text triggers afterTextChanged, which hides this button again.
            this.binding.editText.setText("")
        }
    }

    fun setOnSearchListener(listener: (keyword: String) -> Unit) {
        this.onSearchListener = listener
    }

    fun setOnEndSearchListener(listener: () -> Unit) {
        this.onEndSearchListener = listener
    }

    fun setPlaceholder(placeHolder: TextInfo) {
        this.binding.editText.hint = placeHolder.toI18N(this.context)
    }

    /**
     * Does the same reset as the back icon, but also clears isSearching before notifying the end
     * listener.
     */
    fun onBackPress() {
        this.isSearching = false
        this.binding.editText.setText("")
        this.binding.editText.clearFocus()
        this.updateViewState()
        ContextCompat.getSystemService(this.context, InputMethodManager::class.java)?.hideSoftInputFromWindow(this.windowToken, 0)
        this.onEndSearchListener?.invoke()
    }

    private fun updateViewState() {
        this.binding.clearButton.visibility = if (this.binding.editText.text?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
        this.binding.leadingIconImageButton.setImageResource(if (this.isSearching) R.drawable.ic_search_back else R.drawable.ic_search)
    }
}
