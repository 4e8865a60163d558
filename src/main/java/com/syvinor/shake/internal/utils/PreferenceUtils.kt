/*
 * Reads and writes single booleans and longs in one private preferences file; each call opens it
 * through prefs, and each write is applied asynchronously.
 */
package com.syvinor.shake.internal.utils

import android.content.Context

/**
 * Single values in the "SHAKE_PREFS_NAME" preferences, the file ListStorage keeps its lists in.
 */
object PreferenceUtils {
    private fun prefs(context: Context) = context.getSharedPreferences("SHAKE_PREFS_NAME", Context.MODE_PRIVATE)

    /**
     * A key never written reads as false.
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key reads as 0L, the same as a stored zero.
     */
    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun remove(context: Context, key: String) {
        // Removing a key that is not there changes nothing.
        prefs(context).edit().remove(key).apply()
    }
}
