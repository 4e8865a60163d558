package com.syvinor.shake.internal.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Runs before the report screen handles back: hides the keyboard of the focused field.
 */
internal object BackPressHandler {
    fun handleBackPress(activity: Activity) {
        val focused = activity.currentFocus ?: return
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
