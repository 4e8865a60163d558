/*
 * Forwards app log calls to a lazily created LogReporter. Messages at DEBUG or above are sent as
 * one line with the level name and an optional tag. Any throwable is reported separately. Calls
 * tagged HTTP are dropped entirely, throwables included.
 */
package logging2

import android.util.Log
import logging.AppLogger

internal class RemoteLogTree : AppLogger.Tree() {
    private val minPriority = Log.DEBUG
    private val logger by lazy(LogSinkProvider)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (ignoredTags.contains(tag)) return

        if (priority >= minPriority) {
            // For example, priority WARN with tag "Net" gives "[WARN] (tag=Net): message".
            logger.log(
                "[${priority.levelToString()}]${tag.tagToString()}: $message"
            )
        }

        // Sent regardless of priority, so a VERBOSE call still reports its exception.
        if (t != null) {
            logger.report(t)
        }
    }

    private fun String?.tagToString() = when {
        isNullOrEmpty() -> ""
        else -> " (tag=$this)"
    }

    private fun Int.levelToString() = when (this) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        Log.ASSERT -> "ASSERT"
        else -> "UNKNOWN:$this"
    }

    private companion object {
        val ignoredTags = listOf(
            "HTTP"
        )
    }
}
