/*
 * Fetches the Firebase messaging registration token asynchronously and hands it to the callback; a
 * failed task is logged and, like a null result, reported as an empty string, so the callback
 * never receives null.
 */
package com.brivonia.swg.androidApp.util

import android.util.Log
import com.brivonia.swg.shared.network.FCMWrapper
import com.google.firebase.messaging.FirebaseMessaging

class AndroidFCMWrapper: FCMWrapper {
    override fun fetchToken(callback: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("AndroidFCMWrapper", "Fetching FCM registration token failed", task.exception)
                callback("")
                return@addOnCompleteListener
            }

            callback(task.result ?: "")
        }
    }
}
