/*
 * Sends messages at DEBUG or above to Shake's log, after mapping each Android priority to a Shake
 * level. Tags and throwables are not forwarded, and calls tagged HTTP are skipped.
 */
package logging2

import android.util.Log
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import logging.AppLogger

internal class ShakeLogTree : AppLogger.Tree() {
    private val minPriority = Log.DEBUG

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (ignoredTags.contains(tag)) return

        if (priority >= minPriority) {
            val level = when (priority) {
                Log.VERBOSE -> LogLevel.VERBOSE
                Log.DEBUG -> LogLevel.DEBUG
                Log.INFO -> LogLevel.INFO
                Log.WARN -> LogLevel.WARN
                // Shake has no separate assert level here, so ASSERT is logged as ERROR.
                Log.ERROR, Log.ASSERT -> LogLevel.ERROR
                else -> LogLevel.DEBUG
            }

            Shake.log(level, message)
        }
    }

    private companion object {
        val ignoredTags = listOf(
            "HTTP"
        )
    }
}
