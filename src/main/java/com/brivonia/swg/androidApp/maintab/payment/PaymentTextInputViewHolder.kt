/*
 * Renders one editable text row of the payment list and reports the user's edits outward through
 * onTextChanged. bind copies the item's hint, text and error message into the views, and shows the
 * block button only when useSelect is set. The holder is its own TextWatcher, and bind detaches it
 * while writing text so that its own updates are not reported as user input. showMenu opens a
 * popup anchored under the edit field, and a chosen option goes to the config's onSelect.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemPaymentTextInputBinding
import com.brivonia.swg.androidApp.util.configMenu
import com.brivonia.swg.androidApp.util.showMenu
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.payment.PaymentOptionMenuConfig
import com.brivonia.swg.shared.viewModel.payment.PaymentViewItem

class PaymentTextInputViewHolder(
    inflater: (Int) -> View,
    private val onTextChanged: (String) -> Unit,
    private val onSelectionClicked: () -> Unit
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_payment_text_input)
), GeneralItemViewHolder<PaymentViewItem.TextInput, PaymentViewItem.Payload>, TextWatcher {

    private val binding = ItemPaymentTextInputBinding.bind(itemView)

    init {
        binding.blockButton.setOnClickListener {
            onSelectionClicked()
        }
        binding.editText.apply {
            // Registering this holder is what makes afterTextChanged fire on each edit; bind
            // removes and re-adds this same instance.
            addTextChangedListener(this@PaymentTextInputViewHolder)
            // The Done action hides the keyboard and returns true to consume the event; any other
            // action returns false so default handling still runs.
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    view.context.getSystemService(InputMethodManager::class.java)
                        .hideSoftInputFromWindow(view.windowToken, 0)
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    override fun bind(
        item: PaymentViewItem.TextInput,
        payload: PaymentViewItem.Payload?
    ) {
        binding.blockButton.isVisible = item.useSelect
        if (item.isConfirming) {
            binding.editText.clearFocus()
        }
        binding.textInputLayout.hint = item.hint.toI18N(itemView.context)
        // Equal strings skip setText entirely, which keeps the cursor where it is; for example,
        // the user types "12", the callback stores "12", and the rebind finds no difference.
        if (item.text.toI18N(itemView.context) != binding.editText.text.toString()) {
            // Without detaching, setText would call afterTextChanged and send the bound value back
            // out as if the user had typed it.
            binding.editText.removeTextChangedListener(this)
            binding.editText.setText(item.text.toI18N(itemView.context))
            // After a replacement, the cursor is placed at the end of the new text.
            binding.editText.setSelection(binding.editText.length())
            binding.editText.addTextChangedListener(this)
        }
        // The error is reassigned only when it differs; a null descriptionText clears any shown
        // error.
        if (binding.textInputLayout.error != item.descriptionText?.toI18N(itemView.context)) {
            binding.textInputLayout.error = item.descriptionText?.toI18N(itemView.context)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    /**
     * Reads the field's current text rather than the argument, with null mapped to an empty
     * string.
     */
    override fun afterTextChanged(s: Editable?) {
        onTextChanged(binding.editText.text?.toString() ?: "")
    }

    fun showMenu(
        layoutInflater: LayoutInflater,
        paymentOptionMenuConfig: PaymentOptionMenuConfig
    ) {
        // The popup takes the edit field's measured width and is anchored to it, and each config
        // item is wrapped as a PaymentQuantityOption.
        ListPopupWindow(itemView.context, null, com.brivonia.swg.androidApp.R.attr.listPopupWindowStyle)
            .configMenu(
                layoutInflater,
                binding.editText.measuredWidth
            ) {
                rightToLeft = false
                anchorView = binding.editText
                setOptions(
                    *paymentOptionMenuConfig.items
                        .map { PaymentQuantityOption(itemView.context, it) }
                        .toTypedArray()
                )
                onClick = paymentOptionMenuConfig.onSelect
            }
            .showMenu()
    }
}
