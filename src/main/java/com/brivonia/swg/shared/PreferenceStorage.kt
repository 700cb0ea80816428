/*
 * Wraps SharedPreferences with typed save, read and remove calls, and adds extension properties
 * over fixed keys for the session token, account flags, a time offset and an announcement read
 * time. Every write goes through edit() and apply(), so the in-memory value changes at once while
 * the disk write happens in the background. login and logout change the stored token first and
 * then call each registered listener with the new logged-in state.
 */
package com.brivonia.swg.shared

import android.content.SharedPreferences

class PreferenceStorage(private val sharedPreferences: SharedPreferences) {

    /**
     * The listeners are swapped as a whole list rather than added one at a time; login passes true
     * and logout passes false.
     */
    var loginStateListeners = listOf<(Boolean) -> Unit>()

    fun saveString(key: String, string: String) {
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

    /**
     * A missing key reads as 0L, so an unset value cannot be told apart from a stored zero.
     */
    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0L)
    }

    fun removeKey(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

}

private const val TOKEN_KEY = "token"

private const val IS_PROD_TEST_ACCOUNT_KEY = "isProdTestAccountKey"

private const val IS_DEV_FEATURE_ENABLED_KEY = "isDevFeatureEnabledKey"

private const val TIME_DIFF_KEY = "timeDiffKey"

private const val LAST_READ_ANNOUNCEMENT_TIME_KEY = "lastAnnouncementTimeKey"


// 没登陆时使用token属性会抛出异常
val PreferenceStorage.token
    get() = this.getString(TOKEN_KEY).takeIf { !it.isNullOrBlank() } ?: throw IllegalStateException(
        "try use token before logged in"
    )

/**
 * Checks only whether a non-empty token string is stored, and never throws the way token does.
 */
val PreferenceStorage.isLoggedIn: Boolean
    get() = this.getString(TOKEN_KEY).let { !it.isNullOrEmpty() }

var PreferenceStorage.isProdTestAccount: Boolean
    get() = this.getBoolean(IS_PROD_TEST_ACCOUNT_KEY)
    set(value) = this.saveBoolean(IS_PROD_TEST_ACCOUNT_KEY, value)

var PreferenceStorage.isDevFeatureEnabled: Boolean
    get() = this.getBoolean(IS_DEV_FEATURE_ENABLED_KEY)
    set(value) = this.saveBoolean(IS_DEV_FEATURE_ENABLED_KEY, value)

var PreferenceStorage.timeDiff: Long
    get() = this.getLong(TIME_DIFF_KEY)
    set(value) = this.saveLong(TIME_DIFF_KEY, value)


fun PreferenceStorage.login(token: String) {
    this.saveString(TOKEN_KEY, token)
    this.loginStateListeners.forEach { it(true) }
}

/**
 * 最后一次查看公告的时间
 */
var PreferenceStorage.lastReadAnnouncementTime: Long?
    get() = this.getLong(LAST_READ_ANNOUNCEMENT_TIME_KEY)
    set(value) = if (value == null) this.removeKey(LAST_READ_ANNOUNCEMENT_TIME_KEY) else this.saveLong(
        LAST_READ_ANNOUNCEMENT_TIME_KEY,
        value
    )


fun PreferenceStorage.logout() {
    this.removeKey(TOKEN_KEY)
    // The prod-test-account flag is cleared along with the token, while the dev-feature flag and
    // the time offset are kept after logout.
    this.removeKey(IS_PROD_TEST_ACCOUNT_KEY)
    this.loginStateListeners.forEach { it(false) }
}
