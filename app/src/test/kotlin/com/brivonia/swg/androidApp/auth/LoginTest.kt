/*
 * Tests the start route and the SMS login flow through AuthActivity against the server.
 * toPhonePage reaches the phone page and requestCode submits a number. The tests then read the
 * code the server issued with lastSmsCode, type it or a wrong one, and check the stored token, the
 * server's member record and the activity started next.
 */
package com.brivonia.swg.androidApp.auth

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.shared.isLoggedIn
import com.brivonia.swg.shared.token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    @Test
    fun startOpensLoginWhenLoggedOutAndMainTabsWhenLoggedIn() {
        // Nothing is logged in yet, so MainActivity routes to AuthActivity and finishes itself.
        val loggedOut = launch(MainActivity::class.java)
        assertEquals(AuthActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component?.className)
        assertTrue(loggedOut.isFinishing)

        // loginAs stores a server-issued token in preferenceStorage, which changes MainActivity's
        // route on the next launch.
        loginAs()
        val loggedIn = launch(MainActivity::class.java)
        assertEquals(MainTabActivity::class.java.name, shadowOf(loggedIn).nextStartedActivity.component?.className)
    }

    private fun toPhonePage(): AuthActivity {
        val auth = launch(AuthActivity::class.java)
        // The button switches the page inside the same activity; idle lets the change lay out
        // before its fields are looked up.
        auth.findViewById<View>(R.id.loginButton).performClick()
        idle()
        return auth
    }

    private fun requestCode(auth: AuthActivity, number: String) {
        auth.findViewById<EditText>(R.id.phoneEditText).setText(number)
        auth.findViewById<Button>(R.id.sendButton).performClick()
        // The code page is found by its digitEditText view, since the activity swaps its content
        // instead of starting another screen.
        waitUntil("the code page") { auth.findViewById<View>(R.id.digitEditText) != null }
    }

    @Test
    fun loggingInWithTheServersCodeStoresTheTokenAndSendsTheFcmToken() {
        val auth = toPhonePage()
        // The number is typed in local form, but the server records it as MEMBER_PHONE,
        // +886912345678, which lastSmsCode is asked for.
        requestCode(auth, "0912345678")
        val code = server.lastSmsCode(MEMBER_PHONE)!!
        auth.findViewById<EditText>(R.id.coverEditText).setText(code)
        auth.findViewById<Button>(R.id.sendButton).performClick()

        // Waiting until the FCM token is on the server also makes sure the login finished before
        // the token is read from preferences.
        waitUntil("the FCM token on the server") {
            server.read { members.first { it.phone == MEMBER_PHONE }.fcmToken } != null
        }
        val token = app.preferenceStorage.token
        assertEquals(server.read { memberOf(token)?.phone }, MEMBER_PHONE)
        assertEquals(MainTabActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun aWrongCodeShowsTheErrorUnderTheFieldAndStays() {
        val auth = toPhonePage()
        requestCode(auth, "0912345678")
        // Picks a code that surely differs from the issued one: 000000, or 111111 if 000000 is the
        // real code.
        val wrong = if (server.lastSmsCode(MEMBER_PHONE) == "000000") "111111" else "000000"
        auth.findViewById<EditText>(R.id.coverEditText).setText(wrong)
        auth.findViewById<Button>(R.id.sendButton).performClick()

        val error = auth.findViewById<TextView>(R.id.errorTextView)
        waitUntil("the error") { error.visibility == View.VISIBLE }
        assertEquals(auth.getString(R.string.verification_code_wrong_error), error.text.toString())
        assertFalse(app.preferenceStorage.isLoggedIn)
        assertNotNull(auth.findViewById<View>(R.id.digitEditText))
    }

    @Test
    fun sendRefusesAnEmptyNumberAndAnUnknownOne() {
        val auth = toPhonePage()
        val phone = auth.findViewById<EditText>(R.id.phoneEditText)
        val send = auth.findViewById<Button>(R.id.sendButton)
        // Typing and then clearing takes the field through a real change to empty, so the disabled
        // button reflects the text check, not only the starting layout.
        phone.setText("0")
        phone.setText("")
        idle()
        assertFalse(send.isEnabled)

        // A well-formed number with no member on the server: the app shows notRegisteredGroup and
        // keeps send disabled.
        phone.setText("0900000000")
        send.performClick()
        waitUntil("the not-registered message") { auth.findViewById<View>(R.id.notRegisteredGroup).visibility == View.VISIBLE }
        assertFalse(send.isEnabled)
    }
}
