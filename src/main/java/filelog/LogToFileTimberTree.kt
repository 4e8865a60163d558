/*
 * Timber hands each entry to log, which builds one line and appends it to the file. The append
 * holds a lock on this tree, so entries logged concurrently do not interleave.
 */
package filelog

import android.util.Log
import java.io.File
import java.time.Instant
import timber.log.Timber

/**
 * Appends every log entry, with its time and priority, to the given file.
 */
class LogToFileTimberTree(private val file: File) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // ERROR, ASSERT and any other priority all map to E.
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            else -> "E"
        }
        // A missing tag becomes App, and a throwable's stack trace follows on new lines.
        val line = "${Instant.now()} $level/${tag ?: "App"}: $message" + (t?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        synchronized(this) { file.appendText(line + "\n") }
    }
}
