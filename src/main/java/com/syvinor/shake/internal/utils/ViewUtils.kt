package com.syvinor.shake.internal.utils

import android.view.View

/**
 * Click handling for the SDK's views.
 */
object ViewUtils {
    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
