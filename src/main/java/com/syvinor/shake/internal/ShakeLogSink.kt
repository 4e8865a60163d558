package com.syvinor.shake.internal

import com.syvinor.shake.LogLevel

/**
 * Receives the SDK's own log lines (Logger2) besides logcat.
 */
internal fun interface ShakeLogSink {
    fun log(level: LogLevel, message: String)
}
