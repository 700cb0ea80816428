/*
 * Collects a phone number, its country code and a quantity, and passes them to a
 * ShareCreditViewModel shared with the host activity. It also shows the view model's share-button
 * state and field errors. When the view is created, it sets up the country picker's dialog and
 * links the picker to the phone field. It then sends each field's edits to view-model setters and
 * sets the country code once before listening for changes. Finally it observes three view-model
 * flows, registers the confirmation dialog and wires the share button.
 */
package com.brivonia.swg.androidApp.maintab.credit.share

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FramgmentInputShareCreditBinding
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindError
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.bindTextChanged
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.androidApp.util.dialog.ConfirmDialogView
import com.brivonia.swg.shared.viewModel.credit.ShareCreditViewModel
import com.hbb20.CountryCodePicker

class InputShareCreditFragment: Fragment(R.layout.framgment_input_share_credit) {

    /**
     * The owner producer returns the activity, so every fragment in the same activity that asks
     * this way gets the same view model and its entered values. The factory is called with null.
     */
    private val viewModel: ShareCreditViewModel by viewModels(
        {requireActivity()}
    ) {
        (requireActivity().application as SWGApplication).creditViewModelFactory(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(FramgmentInputShareCreditBinding.bind(view)) {
        // The dialog title and search hint come from app string resources. The no-result text
        // keeps the library's default.
        countryCodePicker.setCustomDialogTextProvider(object :CountryCodePicker.CustomDialogTextProvider{
            override fun getCCPDialogTitle(
                language: CountryCodePicker.Language?,
                defaultTitle: String?
            ): String {
                return requireContext().getString(R.string.country_code_picker_dialog_title)
            }

            override fun getCCPDialogSearchHintText(
                language: CountryCodePicker.Language?,
                defaultSearchHintText: String
            ): String {
                return requireContext().getString(R.string.country_code_picker_dialog_search_hint)
            }

            override fun getCCPDialogNoResultACK(
                language: CountryCodePicker.Language?,
                defaultNoResultACK: String
            ): String {
                return defaultNoResultACK
            }
        })

        countryCodePicker.setDialogEventsListener(object :CountryCodePicker.DialogEventsListener{
            override fun onCcpDialogOpen(dialog: Dialog) {
                val textView_title = dialog.findViewById(R.id.textView_title) as TextView
                textView_title.setTextSize(20f)
                textView_title.setTypeface(null, Typeface.BOLD)
                // Stretch the picker dialog to the screen height minus a fixed margin
                val cardViewRoot = dialog.findViewById<CardView>(R.id.cardViewRoot)!!
                // Assigning layoutParams back to the view makes it lay out again with the new
                // height. For example, a device 800 dp tall gets a 672 dp card, converted to
                // pixels.
                cardViewRoot.layoutParams = cardViewRoot.layoutParams.also {
                    it.height = Screen.dpToPx(Screen.deviceDpSize.height - 128)
                }
            }
            override fun onCcpDialogCancel(dialogInterface: DialogInterface) {}
            override fun onCcpDialogDismiss(dialogInterface: DialogInterface) {}
        })
        // Links the picker to the phone field so that the picker reads the number typed there.
        countryCodePicker.registerCarrierNumberEditText(phoneEditText)
        phoneEditText.bindTextChanged(viewModel::setPhone)
        // A null text makes run return null, and null == false is false. So an unfocused empty or
        // null field hides the picker, while an unfocused field holding "123" keeps it shown.
        phoneEditText.setOnFocusChangeListener { _, isFocus ->
            // The country code stays visible while focused or once a number has been entered
            val isCountryCodeVisible = isFocus || phoneEditText.text?.run{
                isEmpty()
            } == false
            countryCodePicker.setVisibility(if(isCountryCodeVisible) View.VISIBLE else View.GONE)
            if(isCountryCodeVisible){
                // The start drawable is shown only while the picker is VISIBLE and is cleared when
                // the picker is GONE.
                phoneEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_margin_placeholder),  null, null, null)
            } else {
                phoneEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        // The country-change listener fires only on later changes, so this seeds the view model
        // with the initially selected code, such as "+44".
        viewModel.countryCode = countryCodePicker.getSelectedCountryCodeWithPlus()
        countryCodePicker.setOnCountryChangeListener { viewModel.countryCode = countryCodePicker.getSelectedCountryCodeWithPlus()  }
        quantityEditText.bindTextChanged(viewModel::setQuantity)
        quantityInputLayout.hint = viewModel.quantityHint.toI18N(requireContext())

        // Each flow is observed through viewLifecycleOwner, so updates stop once this view, and
        // the binding captured here, is destroyed.
        viewModel.shareButtonState.asLiveData().observe(viewLifecycleOwner){ shareButton.bindState(it) }
        viewModel.phoneError.asLiveData().observe(viewLifecycleOwner){ phoneInputLayout.bindError(it) }
        viewModel.quantityError.asLiveData().observe(viewLifecycleOwner){ quantityInputLayout.bindError(it) }

        // The listener is built from the current context and is set again each time the view is
        // created.
        viewModel.setConfirmShareDialogListener(ConfirmDialogView.bindConfiguration(requireContext()))
        shareButton.bindClick{ viewModel.shareClick() }
    }
}
