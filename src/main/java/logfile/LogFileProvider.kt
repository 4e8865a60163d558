package logfile

import android.content.Context
import java.io.File

/**
 * Gives the app's log files, kept under files/logs (shared through the FileProvider's log_files path).
 */
class LogFileProvider(private val context: Context) {
    fun getLogFile(name: String): File {
        val directory = File(context.filesDir, "logs").apply { mkdirs() }
        return File(directory, "$name.log")
    }
}
