/*
 * Routes each app launch by login state. A logged-in user's launch-intent extras are checked for a
 * push-notification payload, which is passed to the push notification manager before the main tab
 * screen opens. Without login the authentication screen opens instead.
 */
package com.brivonia.swg.androidApp

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.auth.AuthActivity
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.shared.isLoggedIn
import com.brivonia.swg.shared.persistent.PushNotificationType

class MainActivity : AppCompatActivity() {

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    val preferenceStorage = (application as SWGApplication).preferenceStorage
    if (preferenceStorage.isLoggedIn) {

      // With no extras nothing is forwarded, and routing to the main tabs still happens.
      intent.extras?.let { bundle ->

        val type = bundle.getString("type")

        val manager = (application as SWGApplication).pushNotificationManager

        // A missing or unrecognised type matches no branch, so nothing is forwarded.
        when (type) {
          "upcoming_course" -> {
            // An absent id key gives null, and the notification is then skipped rather than sent
            // without an id.
            val id = bundle.getString("lessong_id")?.toInt()
            id?.let {
              manager.onReceiveNotification(PushNotificationType.UpComingCourse(id = id))
            }
          }
          "announcement" -> {
            val id = bundle.getString("announcement_id")?.toInt()
            id?.let {
              manager.onReceiveNotification(PushNotificationType.Announcement(id = id))
            }
          }
          "upcoming_meal" -> {
            val id = bundle.getString("order_id")?.toInt()
            id?.let {
              manager.onReceiveNotification(PushNotificationType.UpComingMeal(id = id))
            }
          }
          "program_end" -> manager.onReceiveNotification(PushNotificationType.ProgramEnd)
        }
      }

      // already logged in
      startActivity(Intent(this, MainTabActivity::class.java))
    } else {
      startActivity(Intent(this, AuthActivity::class.java))
    }
    // Called on both branches so this routing screen leaves the back stack.
    finish()
  }
}
