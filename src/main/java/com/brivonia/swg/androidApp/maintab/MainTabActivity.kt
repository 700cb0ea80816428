/*
 * Hosts the main tab screen: a bottom navigation bar over a fragment container, both driven by
 * MainTabViewModel. A tab click only tells the view model, and its currentTabState flows back to
 * swap the fragment and resync the bar, so the view model decides which tab is shown. Notification
 * events, logout, snackbar messages and the push token are all wired in onPostCreate, once the
 * layout exists. Back presses go first to a fragment that implements BackPressListener.
 */
package com.brivonia.swg.androidApp.maintab

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.auth.AuthActivity
import com.brivonia.swg.androidApp.databinding.ActivityMainTabBinding
import com.brivonia.swg.androidApp.maintab.announcement.AnnouncementDetailActivity
import com.brivonia.swg.androidApp.maintab.clazz.ClassFragment
import com.brivonia.swg.androidApp.maintab.explore.BackPressListener
import com.brivonia.swg.androidApp.maintab.explore.ExploreFragment
import com.brivonia.swg.androidApp.maintab.gym.GymFragment
import com.brivonia.swg.androidApp.maintab.meal.order.MealFragment
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.util.bindPage
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.persistent.NotificationPresentType
import com.brivonia.swg.shared.viewModel.AppViewModel
import com.brivonia.swg.shared.viewModel.MainTabManager.Tab.Clazz
import com.brivonia.swg.shared.viewModel.MainTabManager.Tab.Explore
import com.brivonia.swg.shared.viewModel.MainTabManager.Tab.Gym
import com.brivonia.swg.shared.viewModel.MainTabManager.Tab.Meal
import com.brivonia.swg.shared.viewModel.MainTabViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class MainTabActivity : AppCompatActivity(R.layout.activity_main_tab) {

    /**
     * Scoped to the application as its ViewModelStoreOwner, so this instance outlives the activity
     * and is the one any other caller of that provider gets.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(
            application as SWGApplication,
            (application as SWGApplication).appViewModelFactory
        ).get(AppViewModel::class.java)
    }

    /**
     * Lazy because it binds from rootLayout, which only makes sense after the content view from
     * the constructor's layout is set.
     */
    private val binding: ActivityMainTabBinding by lazy {
        ActivityMainTabBinding.bind(rootLayout)
    }

    private val viewModel: MainTabViewModel by viewModels {
        (application as SWGApplication).mainTabViewModelFactory
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Reading it here forces the lazy bind before super.onPostCreate, and gives the lambdas
        // below a resolved value to capture.
        val binding = binding
        super.onPostCreate(savedInstanceState)
        // Passing the activity ties the listener to its lifecycle, so the result is dropped if the
        // activity has stopped. A failed task has no result to send.
        Firebase.messaging.token.addOnCompleteListener(this) {
            if (it.isSuccessful) (application as SWGApplication).meManager.updateFCMToken(it.result)
        }

        // Finishing after starting AuthActivity removes the tab screen, so back from the login
        // screen does not return here.
        appViewModel.listenLogoutOnce {
            val intent = Intent(this@MainTabActivity, AuthActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Observed with this activity as owner, so a notification only opens a screen while the
        // activity is at least started.
        viewModel.observeNotification().observe(this) {
            when (it) {
                is NotificationPresentType.ShowAnnouncement -> {
                    startActivity(AnnouncementDetailActivity.intentOf(this, it.announcement))
                }
                is NotificationPresentType.ShowExtendProgram -> {
                    startActivity(PaymentActivity.intentOf(this, it.product))
                }
                is NotificationPresentType.ShowTab -> {
                    // Goes through the view model rather than the fragment manager, so the
                    // currentTabState observer below does the actual switch.
                    viewModel.onTabClick(it.tab)
                }
            }
        }

        // Hide the bottom navigation while the soft keyboard is open
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            binding.bottomNavigationView.isVisible = !isOpen
        }

        viewModel.currentTabState.asLiveData().observe(this,
            supportFragmentManager.bindPage(
                binding.fragmentContainer.id
            ) {
                // Each call maps the tab to its menu id and a freshly created fragment; only the
                // fragment is handed back to bindPage.
                val pair = when (it) {
                    Gym -> R.id.menu_gym to GymFragment()
                    Clazz -> R.id.menu_class to ClassFragment()
                    Explore -> R.id.menu_explore to ExploreFragment()
                    Meal -> R.id.menu_meal to MealFragment()
                }.also { (id, _) ->
                    // Keep the bottom navigation selection in sync with the shown tab
                    if (binding.bottomNavigationView.selectedItemId != id) {
                        // Setting selectedItemId fires the item-selected listener, which calls
                        // onTabClick again; the guard limits that echo to real changes.
                        binding.bottomNavigationView.selectedItemId = id
                    }
                }

                pair.second
            }
        )

        // A null tint list draws the menu icons in their own colours instead of one tint.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.setOnItemSelectedListener { menu ->
            when (menu.itemId) {
                R.id.menu_class -> viewModel.onTabClick(Clazz)
                R.id.menu_explore -> viewModel.onTabClick(Explore)
                R.id.menu_gym -> viewModel.onTabClick(Gym)
                R.id.menu_meal -> viewModel.onTabClick(Meal)
            }
            // Returning true marks the tapped item as selected, even for an id not matched above.
            return@setOnItemSelectedListener true
        }


        // The pair is destructured into a success flag and a message; failures get the error text
        // colour.
        viewModel.setSnackbarListener { (isSuccess, info) ->
            val snackbar = Snackbar.make(binding.rootLayout, info.toI18N(this), Snackbar.LENGTH_LONG)
            if (!isSuccess) {
                snackbar.setTextColor(getColor(R.color.error))
            }
            snackbar.show()
        }
    }

    // Let the first fragment that handles back presses consume it before the default behaviour
    override fun onBackPressed() {
        // A missing listener gives null, which counts as unhandled just like false.
        if (supportFragmentManager
            .fragments
            .filterIsInstance<BackPressListener>()
            .firstOrNull()
            ?.onBackPress() != true
        ) {
            super.onBackPressed()
        }
    }
}
