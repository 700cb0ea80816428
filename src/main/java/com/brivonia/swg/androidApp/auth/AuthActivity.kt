/*
 * Hosts the login flow. The view model's page state picks which fragment fills the container, and
 * its login success event replaces this activity with the main tab screen. Back presses go to the
 * view model first.
 */
package com.brivonia.swg.androidApp.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.util.bindPage
import com.brivonia.swg.shared.viewModel.AuthViewModel

class AuthActivity: AppCompatActivity(R.layout.activity_auth) {

  /**
   * Fragments that scope their view model to this activity get this same instance.
   */
  private val viewModel by viewModels<AuthViewModel> {
    (application as SWGApplication).authViewModelFactory
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    viewModel.currentPageState.asLiveData()
      .observe(this, supportFragmentManager.bindPage(R.id.fragmentContainer) {
        // This when must cover every Page value, so adding a page needs a branch here.
        when (it) {
          AuthViewModel.Page.Start -> AuthStartFragment()
          AuthViewModel.Page.Phone -> PhoneFragment()
          AuthViewModel.Page.Verification -> VerificationCodeFragment()
        }
      })

    // Finishing after the start keeps the login flow out of the back stack.
    viewModel.loginSuccess.asLiveData()
      .observe(this) {
        startActivity(Intent(this, MainTabActivity::class.java))
        finish()
      }
  }

  override fun onBackPressed() {
    // When back() returns false the activity closes; otherwise the view model has handled the
    // press.
    if(!viewModel.back()) {
      finish()
    }
  }

}
