/*
 * Acts as a Ktor logging sink that writes each message to Logcat, and passes the message through
 * JSONWrapper first when it parses as JSON.
 */
package com.brivonia.swg.shared.network

import android.util.Log
import io.ktor.client.plugins.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SWGNetworkLogger : Logger {
    override fun log(message: String) {
        val output = toJson(message)?.output ?: message
        Log.d("SWGNetworkLogger", output)
    }

    /**
     * Tries a JSON object first and then an array. Any other text returns null, and log() prints
     * that text unchanged.
     */
    private fun toJson(json: String): JSONWrapper? = try {
        JSONWrapper(JSONObject(json))
    } catch (ex: JSONException) {
        try {
            JSONWrapper(JSONArray(json))
        } catch (ex2: JSONException) {
            null
        }
    }

}

/**
 * Writes the message to Logcat at debug level under the SWGShared tag.
 */
fun debugLog(message: String) {
    Log.d("SWGShared", message)
}
