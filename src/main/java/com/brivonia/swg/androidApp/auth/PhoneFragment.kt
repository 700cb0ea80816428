/*
 * Drives the phone-number step of sign-in by passing input into an AuthViewModel shared with the
 * host activity and drawing its state back onto the views. Typed text and the picker's country
 * code reach the view model separately. Three flows from it are observed for as long as the view
 * lives: the error text, whether the not-registered group shows, and the send button's state. The
 * country picker's dialog is restyled when it opens, and the picker is visible only while the
 * phone field has focus or holds text.
 */
package com.brivonia.swg.androidApp.auth

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentInputPhoneBinding
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.AuthViewModel
import com.hbb20.CountryCodePicker

class PhoneFragment : Fragment(R.layout.fragment_input_phone) {
    /**
     * The view model is scoped to the activity, not this fragment, so the phone, country code and
     * state are shared with the other auth screens. The factory comes from the application object,
     * and the cast fails unless that object is an SWGApplication.
     */
    private val viewModel: AuthViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { (requireActivity().application as SWGApplication).authViewModelFactory },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentInputPhoneBinding.bind(view)
        // The dialog title and search hint come from app string resources, while the no-result
        // text keeps the library's default.
        binding.countryCodePicker.setCustomDialogTextProvider(object : CountryCodePicker.CustomDialogTextProvider {
            override fun getCCPDialogTitle(language: CountryCodePicker.Language?, defaultTitle: String?): String {
                return requireContext().getString(R.string.country_code_picker_dialog_title)
            }

            override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language?, defaultSearchHintText: String): String {
                return requireContext().getString(R.string.country_code_picker_dialog_search_hint)
            }

            override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language?, defaultNoResultACK: String): String {
                return defaultNoResultACK
            }
        })
        binding.countryCodePicker.setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
            override fun onCcpDialogOpen(dialog: Dialog) {
                dialog.findViewById<TextView>(R.id.textView_title).apply {
                    textSize = 20f
                    setTypeface(null, Typeface.BOLD)
                }

                // Sets the dialog card to the device height minus 128 dp, converted to pixels. On
                // an 800 dp tall screen, the card is 672 dp high.
                dialog.findViewById<CardView>(R.id.cardViewRoot).updateLayoutParams {
                    height = Screen.dpToPx(Screen.deviceDpSize.height - 128)
                }
            }

            override fun onCcpDialogCancel(dialogInterface: DialogInterface) {
            }

            override fun onCcpDialogDismiss(dialogInterface: DialogInterface) {
            }
        })
        binding.toolbar.setNavigationOnClickListener {
            viewModel.back()
        }
        // asLiveData observed with viewLifecycleOwner stops delivery once the view is destroyed,
        // so the binding is never written after that.
        viewModel.phoneErrorState.asLiveData().observe(viewLifecycleOwner) {
            binding.phoneInputLayout.error = it.toI18N(requireContext())
        }
        viewModel.notRegisteredLayoutVisible.asLiveData().observe(viewLifecycleOwner) {
            binding.notRegisteredGroup.bindVisible(it)
        }

        viewModel.sendPhoneButtonState.asLiveData().observe(viewLifecycleOwner) {
            binding.sendButton.bindState(it)
        }
        // The stored phone is restored before the watcher is attached, so setting this text does
        // not call setPhone again.
        binding.phoneEditText.setText(viewModel.phone)
        binding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change pushes the whole field text, not just the edited part. A null
                // sequence becomes an empty string.
                viewModel.setPhone(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.phoneEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val isCountryCodePickerVisible = hasFocus || !binding.phoneEditText.text.isNullOrEmpty()
            binding.countryCodePicker.isVisible = isCountryCodePickerVisible
            if (isCountryCodePickerVisible) {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_margin_placeholder)
                binding.phoneEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            } else {
                binding.phoneEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneEditText)

        // Seeds the view model with the initial selection, since the listener below covers only
        // later changes.
        viewModel.countryCode = binding.countryCodePicker.selectedCountryCodeWithPlus
        binding.countryCodePicker.setOnCountryChangeListener {
            viewModel.countryCode = binding.countryCodePicker.selectedCountryCodeWithPlus
        }

        // Each social button opens its page with an ACTION_VIEW intent, which is handled by
        // whatever app on the device resolves the link.
        binding.facebookButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.app"))
            startActivity(intent)
        }
        binding.instagramButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.app"))
            startActivity(intent)
        }
        binding.sendButton.bindClick {
            viewModel.requestSmsVerification()
        }
        // The dev login button is hidden unless showDevLogin is true, and its click handler is
        // attached only in that case.
        binding.devLoginButton.isVisible = viewModel.showDevLogin
        if (viewModel.showDevLogin) {
            binding.devLoginButton.setOnClickListener {
                viewModel.devLogin()
            }
        }
    }
}
