package com.brivonia.swg.shared

import android.content.SharedPreferences

/**
 * Getters return null, false or 0 for absent keys, so absent and stored defaults look the same.
 */
class PreferenceStorage(private val sharedPreferences: SharedPreferences) {

    /**
     * Replaced as a whole list; login and logout call every entry in order.
     */
    var loginStateListeners = listOf<(Boolean) -> Unit>()

    fun saveString(key: String, string: String) {
        // apply() writes to disk asynchronously, but later reads through this instance see the
        // value at once.
        val editor = sharedPreferences.edit()
        editor.putString(key, string)
        editor.apply()
    }

    fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun saveBoolean(key: String, boolean: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, boolean)
        editor.apply()
    }

    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun saveLong(key: String, long: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, long)
        editor.apply()
    }

    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0L)
    }

    fun removeKey(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

}
