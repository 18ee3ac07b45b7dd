package com.pro.betaggn.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file: the signed-in user's mobile number (the key of the user's Realm
 * record) and whether a user has logged in on this device.
 */
class SharedPrefs(private val context: Context?) {

    // Looked up at each use, so a screen may build this before its own onCreate.
    private fun prefs(): SharedPreferences =
        context!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored mobile number, or "" when none is stored. */
    fun getmobile(): String = prefs().getString(KEY_MOBILE, "") ?: ""

    val mobile: String
        get() = getmobile()

    fun putmobile(mobile: String) {
        prefs().edit().putString(KEY_MOBILE, mobile).apply()
    }

    /** true once a user has logged in; false after logout. */
    fun gettype(): Boolean = prefs().getBoolean(KEY_TYPE, false)

    fun puttype(type: Boolean) {
        prefs().edit().putBoolean(KEY_TYPE, type).apply()
    }

    companion object {
        private const val PREFS_NAME = "betaggn"
        private const val KEY_MOBILE = "mobile"
        private const val KEY_TYPE = "type"
    }
}
