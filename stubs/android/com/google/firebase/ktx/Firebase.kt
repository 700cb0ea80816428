// Stand-in for Firebase's Kotlin extensions entry point com.google.firebase.ktx.Firebase
// (Firebase's libraries cannot be had here); the services hang their extension properties on it.
package com.google.firebase.ktx

object Firebase
