/*
 * Runs the SMS verification-code screen by wiring its views to an AuthViewModel shared with the
 * hosting activity. Digit entry, send, resend and back taps go into the view model. Its flows
 * become LiveData observed with the view lifecycle, so updates stop once the view is destroyed.
 * Those updates drive the send button, resend button and digit-field error.
 */
package com.brivonia.swg.androidApp.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentVerificationCodeBinding
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindState
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.AuthViewModel

class VerificationCodeFragment: Fragment(R.layout.fragment_verification_code) {

    /**
     * Scoped to the activity, so this fragment shares one instance with the activity's other
     * fragments.
     */
    private val viewModel by viewModels<AuthViewModel>(ownerProducer = ::requireActivity) {
        (requireActivity().application as SWGApplication).authViewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val binding = FragmentVerificationCodeBinding.bind(view)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.back()
        }

        // Each digit-set callback overwrites code, which the send button's verifySms call follows.
        binding.digitEditText.setOnDigitSetListener { viewModel.code = it }
        binding.sendButton.bindClick(viewModel::verifySms)

        // Set once here, not observed, so later phone changes are not shown.
        binding.phoneTextView.text = viewModel.getFullPhoneNumber()
        binding.statusButton.setOnClickListener {
            viewModel.requestSmsVerification(true)
        }

        viewModel.sendVerificationCodeState.asLiveData().observe(viewLifecycleOwner) {
            binding.sendButton.bindState(it)
        }

        viewModel.resendButtonState.asLiveData().observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            binding.statusButton.isEnabled = state.isEnabled
            binding.statusButton.text = state.text.toI18N(requireContext())
            binding.statusButton.setTextColor(requireContext().getColor(
                if (state.isEnabled) R.color.textBlack else R.color.textGray
            ))
        }

        viewModel.verificationCodeError.asLiveData().observe(viewLifecycleOwner) {
            binding.digitEditText.error = it.toI18N(requireContext())
        }

    }


}
