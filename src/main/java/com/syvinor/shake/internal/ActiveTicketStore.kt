/*
 * Process-wide flags of the report screen, held in a Kotlin object, plus a pass-through to Shake's
 * report configuration.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.Shake
import com.syvinor.shake.ShakeReportConfiguration

/**
 * Session flags of the report screen, and the configuration the app gave Shake.
 */
internal object ActiveTicketStore {
    /**
     * All three flags start false and change only through their setters.
     */
    private var shakeOpened = false
    private var recordVideoRequested = false
    private var screenshotRequested = false

    /**
     * Read from Shake on every call, not cached here.
     */
    fun getConfiguration(): ShakeReportConfiguration = Shake.getReportConfiguration()

    fun isShakeOpened(): Boolean = shakeOpened

    fun setShakeOpened(opened: Boolean) {
        shakeOpened = opened
    }

    fun isRecordVideoRequested(): Boolean = recordVideoRequested

    fun setRecordVideoRequested(requested: Boolean) {
        recordVideoRequested = requested
    }

    fun isScreenshotRequested(): Boolean = screenshotRequested

    fun setScreenshotRequested(requested: Boolean) {
        screenshotRequested = requested
    }
}
