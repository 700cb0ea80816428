/*
 * Walks one logged-in session through the main tabs: the bottom bar switching between meal and
 * explore, and the back press first leaving the explore search. It ends with a logout that closes
 * the tabs, opens the login screen and ends the session on the server.
 */
package com.brivonia.swg.androidApp.maintab

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.auth.AuthActivity
import com.brivonia.swg.androidApp.maintab.explore.ExploreFragment
import com.brivonia.swg.androidApp.maintab.meal.order.MealFragment
import com.brivonia.swg.androidApp.util.SWGSearchView
import com.brivonia.swg.shared.token
import com.brivonia.swg.shared.viewModel.AppViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainTabsTest : AppTest() {

    @Test
    fun theBarSwitchesTabsBackEndsExploreSearchFirstAndLogoutLeadsToLogin() {
        loginAs()
        val tabs = follow(launch(MainActivity::class.java), MainTabActivity::class.java)
        // Waits for the FCM token to reach the server before going on, so the logout later runs
        // after that registration.
        waitUntil("the device's FCM token on the server") {
            server.read { members.first { it.phone == MEMBER_PHONE }.fcmToken } != null
        }
        val bar = tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bar.selectedItemId = R.id.menu_meal
        idle()
        assertTrue(tabs.supportFragmentManager.fragments.any { it is MealFragment })

        bar.selectedItemId = R.id.menu_explore
        idle()
        val search = tabs.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
            .requireView().findViewById<SWGSearchView>(R.id.searchView)
        search.findViewById<View>(R.id.leadingIconImageButton).performClick()
        idle()
        assertTrue(search.isSearching)
        tabs.onBackPressed()
        idle()
        assertFalse(search.isSearching)
        assertFalse(tabs.isFinishing)

        // The token is read before logout because the last check asks the server whether that
        // token still belongs to a member.
        val token = app.preferenceStorage.token
        // Logout is called on the AppViewModel obtained from the application with its own factory,
        // not through any control on the screen.
        ViewModelProvider(app, app.appViewModelFactory).get(AppViewModel::class.java).logout()
        waitUntil("the tabs to close") { tabs.isFinishing }
        assertEquals(AuthActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        assertNull(server.read { memberOf(token) })
    }
}
