/*
 * Checks two things about push notifications. First, that a tapped notification leads to the right
 * screen or tab; a tap is modelled as MainActivity launched with the payload as string extras.
 * Second, that a new FCM token reaches the server once a member is logged in. The routing test
 * sends its pushes in order against one set of tabs. The first push opens the tabs, and each later
 * push must be handled by those same tabs.
 */
package com.brivonia.swg.androidApp.push

import android.content.Intent
import android.widget.TextView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.announcement.AnnouncementDetailActivity
import com.brivonia.swg.androidApp.maintab.payment.PaymentActivity
import com.brivonia.swg.androidApp.util.SWGFirebaseMessagingService
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.lastReadAnnouncementTime
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

class PushRoutingTest : AppTest() {

    /** Taps a notification: MainActivity launched with the push payload as extras. */
    private fun push(type: String, vararg data: Pair<String, String>): MainActivity {
        val intent = Intent(app, MainActivity::class.java).putExtra("type", type)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        return launch(MainActivity::class.java, intent)
    }

    /**
     * Only peeks at the application's next started activity and compares full class names, so the
     * test can still take the activity afterwards with follow or nextStartedActivity.
     */
    private fun waitForStart(type: Class<*>) =
        waitUntil("${type.simpleName} to start") { shadowOf(app).peekNextStartedActivity()?.component?.className == type.name }

    @Test
    fun eachPushTypeOpensWhereItBelongs() {
        loginAs()
        val tabs = follow(push("announcement", "announcement_id" to "2"), MainTabActivity::class.java)
        waitForStart(AnnouncementDetailActivity::class.java)
        val detail = follow(tabs, AnnouncementDetailActivity::class.java)
        assertEquals("拳擊館新課程", detail.findViewById<TextView>(R.id.titleTextView).text.toString())
        // Opening it marks everything up to its update (yesterday 08:30) read.
        val updatedAt = LocalDate.now().minusDays(1).atTime(8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(updatedAt, app.preferenceStorage.lastReadAnnouncementTime)

        // With the tabs open, later pushes are shown there.
        push("program_end")
        waitForStart(PaymentActivity::class.java)
        // nextStartedActivity consumes the intent. Its one extra, whatever its key, must be the
        // product with id 1; single throws if there is not exactly one extra.
        val payment = shadowOf(app).nextStartedActivity.extras!!
        assertEquals(1, (payment.get(payment.keySet().single()) as Product).id)

        // Tab changes are checked through the bottom bar's selected item, which each of the next
        // two pushes must move.
        val bar = tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        push("upcoming_course", "lessong_id" to "3")
        waitUntil("the Class tab") { bar.selectedItemId == R.id.menu_class }
        push("upcoming_meal", "order_id" to "1")
        waitUntil("the Meal tab") { bar.selectedItemId == R.id.menu_meal }
    }

    @Test
    fun aNewFcmTokenIsUploadedOnceLoggedIn() {
        val service = Robolectric.buildService(SWGFirebaseMessagingService::class.java).create().get()
        // This token is sent with no one logged in; the wait below only passes once the token sent
        // after login is the one stored for the member.
        service.onNewToken("token-while-logged-out")
        loginAs()
        service.onNewToken("token-while-logged-in")
        waitUntil("the token on the server") {
            server.read { members.first { it.phone == MEMBER_PHONE }.fcmToken } == "token-while-logged-in"
        }
    }
}
