package com.syvinor.shake.internal

/**
 * Holds the report being written; cleared when the report screen closes.
 */
internal interface ShakeController {
    fun clear()

    fun notifyClosed(submitted: Boolean)
}
