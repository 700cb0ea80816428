/*
 * Handles push service callbacks: a refreshed token is passed to the account manager only while a
 * user is logged in, and incoming messages are only logged.
 */
package com.brivonia.swg.androidApp.util

import android.util.Log
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.shared.isLoggedIn
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SWGFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val application = this.application as SWGApplication
        // When no user is logged in, this class neither stores nor sends the new token.
        if (application.preferenceStorage.isLoggedIn) {
            application.meManager.updateFCMToken(token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("", message.toString())
    }
}
