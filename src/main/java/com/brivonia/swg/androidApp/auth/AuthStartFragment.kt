/*
 * First page of the login flow. Its button asks the shared view model for the Phone page, and
 * AuthActivity's page observer then swaps in the phone fragment.
 */
package com.brivonia.swg.androidApp.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.FragmentAuthStartBinding
import com.brivonia.swg.shared.viewModel.AuthViewModel

class AuthStartFragment : Fragment(R.layout.fragment_auth_start) {

  /**
   * Scoped to the activity so page changes reach the instance that AuthActivity observes.
   */
  private val viewModel by viewModels<AuthViewModel>(
    ownerProducer = { requireActivity() },
    factoryProducer = { (requireActivity().application as SWGApplication).authViewModelFactory }
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(FragmentAuthStartBinding.bind(view)) {
      loginButton.setOnClickListener {
        viewModel.toPage(AuthViewModel.Page.Phone)
      }
    }
  }
}
