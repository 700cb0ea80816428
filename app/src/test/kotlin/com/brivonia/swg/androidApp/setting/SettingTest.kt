/*
 * Tests the Settings screen and the two screens it opens, checking each change on the test server
 * as well as on screen. openSettings logs in, opens the main tabs and triggers the toolbar's
 * setting item. It returns the tabs along with the settings screen, so a test can watch the tabs
 * finish. settingOf reads the member's stored settings straight from the server, so the waits
 * below poll until the app's request has landed.
 */
package com.brivonia.swg.androidApp.setting

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.auth.AuthActivity
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.setting.MealNoteSettingActivity
import com.brivonia.swg.androidApp.maintab.setting.NotificationSettingActivity
import com.brivonia.swg.androidApp.maintab.setting.NotificationSwitchView
import com.brivonia.swg.androidApp.maintab.setting.SettingActivity
import com.brivonia.swg.shared.isLoggedIn
import com.brivonia.swg.shared.network.NotificationType
import com.brivonia.swg.shared.token
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingTest : AppTest() {

    /** Logs in, opens the main tabs and the Settings screen from the Gym tab's toolbar menu. */
    private fun openSettings(): Pair<MainTabActivity, SettingActivity> {
        loginAs()
        val tabs = follow(launch(MainActivity::class.java), MainTabActivity::class.java)
        val toolbar = tabs.findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction returns false when no item handles the id, so the assert catches
        // a missing menu entry.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.setting, 0))
        return tabs to follow(tabs, SettingActivity::class.java)
    }

    @Test
    fun loggingOutEndsTheTokenOnTheServerAndOpensTheLoginScreen() {
        val (tabs, settings) = openSettings()
        val token = app.preferenceStorage.token
        settings.findViewById<View>(R.id.logoutButton).performClick()
        // Idles so the confirmation dialog is showing before its button is looked up.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()

        // Once logout finishes the tabs, several things must hold: the server knows no member for
        // the old token, the stored login flag is cleared, the next screen started from the tabs
        // is AuthActivity, and the settings screen is finishing too.
        waitUntil("the login screen") { tabs.isFinishing }
        assertNull(server.read { memberOf(token) })
        assertFalse(app.preferenceStorage.isLoggedIn)
        assertEquals(AuthActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
    }

    /**
     * getValue throws if the member has no such key, and jsonPrimitive throws if the value is not
     * a JSON primitive.
     */
    private fun settingOf(key: String) = server.read { members.first { it.phone == MEMBER_PHONE }.settings.getValue(key) }.jsonPrimitive

    @Test
    fun aToggleChangesTheSettingOnTheServerAndTheSwitchesFollowTheRule() {
        val (_, settings) = openSettings()
        settings.findViewById<View>(R.id.notificationSettingButton).performClick()
        val screen = follow(settings, NotificationSettingActivity::class.java)
        val rows = screen.findViewById<ViewGroup>(R.id.scroll_view_container_layout)
        waitUntil("the switches") { rows.children.any { it is NotificationSwitchView } }
        // Finds the switch of a type among the container's NotificationSwitchView children; first
        // throws while none matches.
        fun switchOf(type: NotificationType) = rows.children.filterIsInstance<NotificationSwitchView>()
            .first { it.notificationType == type }.findViewById<CompoundButton>(R.id.notificationSwitch)
        val categories = listOf(NotificationType.Announcement, NotificationType.ProgramEnd, NotificationType.Course, NotificationType.Meal)

        // All off: only that key is sent; the categories show off while their own values stay on.
        switchOf(NotificationType.All).performClick()
        waitUntil("All off on the server") { !settingOf("is_notification_enabled").boolean }
        waitUntil("the categories off") { categories.none { switchOf(it).isChecked } }
        // The meal value is still true on the server, although its switch shows off.
        assertTrue(settingOf("is_meal_notification_enabled").boolean)

        // A category on while All is off: All and it on, the other three off.
        switchOf(NotificationType.Meal).performClick()
        // Turning Meal on while All is off turns All back on and leaves only Meal on. In the order
        // announcement, program end, course, meal, the switches then read false, false, false,
        // true.
        waitUntil("All on again") { settingOf("is_notification_enabled").boolean }
        assertTrue(settingOf("is_meal_notification_enabled").boolean)
        assertFalse(settingOf("is_course_notification_enabled").boolean)
        assertFalse(settingOf("is_announcement_notification_enabled").boolean)
        waitUntil("the switches to follow") { switchOf(NotificationType.All).isChecked }
        assertEquals(listOf(false, false, false, true), categories.map { switchOf(it).isChecked })

        // With the server gone, a toggle fails on its own and the app goes on.
        server.stop()
        switchOf(NotificationType.Course).performClick()
        runFor(1000)
    }

    @Test
    fun theNoteTypedIsOnTheServerAfterTheScreenClosesAndPrefillsAgain() {
        val (_, settings) = openSettings()
        waitUntil("the profile") { app.meManager.currentMe != null }
        settings.findViewById<View>(R.id.mealOrderNoteSettingButton).performClick()
        val screen = follow(settings, MealNoteSettingActivity::class.java)
        val field = screen.findViewById<EditText>(R.id.editText)
        // The field is prefilled from the profile, which is why the test waits for currentMe
        // first.
        assertEquals("少油少鹽", field.text.toString())
        field.setText("不要香菜")
        // No save button is pressed: the note is expected on the server only after back finishes
        // the screen and it is closed.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        close(screen)
        waitUntil("the note on the server") { settingOf("custom_meal_note").contentOrNull == "不要香菜" }
        // Waits for the cached profile too, since the reopened screen prefills from it.
        waitUntil("the profile reloaded") { app.meManager.currentMe?.settings?.customMealNote == "不要香菜" }

        settings.findViewById<View>(R.id.mealOrderNoteSettingButton).performClick()
        val again = follow(settings, MealNoteSettingActivity::class.java)
        assertEquals("不要香菜", again.findViewById<EditText>(R.id.editText).text.toString())
    }
}
