package com.syvinor.shake.internal

/**
 * Keeps the home screen's tickets up to date while it runs.
 */
internal interface HomeController {
    fun start()

    fun stop()
}
