// Stand-in for Firebase Cloud Messaging's Kotlin extension Firebase.messaging (FCM cannot be had
// here): it returns the FirebaseMessaging stand-in, as the real one returns the default instance.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
