/*
 * Zips the newest internal log files into external storage and offers the zip through the system
 * share sheet. shareLogs launches a coroutine that calls zipLogs and turns its failures into
 * dismissible messages through postError. It then exposes the zip as a FileProvider URI and starts
 * a chooser for a send intent.
 */
package logging2

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import app.message.DismissibleMessage
import app.usecase.BaseShowUseCase
import message.ErrorMessage
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import storage.DirectoryResolver
import storage.ExternalDirectory
import storage.InternalDirectory
import usecase.invokeIn
import net.lingala.zip4j.ZipFile
import java.io.File
import java.time.LocalDate

internal class ShareLogsViewModel(
    private val internalDir: InternalDirectory,
    private val externalDir: ExternalDirectory,
    private val scope: BaseShowUseCase
) : ViewModel() {
    fun shareLogs(context: Context) {
        viewModelScope.launch {
            // MissingLogsException is caught before Throwable, so an empty log directory gets its
            // own message. Either catch yields null, which ends the coroutine.
            val logFile = try {
                zipLogs()
            } catch (missingLogs: MissingLogsException) {
                postError(ErrorMessage.PlainErrorMessage("No logs available!"))
                null
            } catch (anyFailure: Throwable) {
                AppLogger.Logger2.e(anyFailure, "Failed to share app logs!")
                postError(ErrorMessage.PlainErrorMessage("Failed to share logs! Exception is: ${anyFailure.message}"))
                null
            } ?: return@launch

            // The authority must match the FileProvider declared for this app, and the zip must
            // lie in a path that provider exposes.
            val uriForFile = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", logFile)

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, "App Logs v. 6.4.893")
                putExtra(Intent.EXTRA_STREAM, uriForFile)
                // Setting the URI as clip data lets the read-permission flag reach whichever app
                // is picked in the chooser.
                clipData = ClipData.newRawUri("", uriForFile)
                type = "application/zip"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val shareLogsIntent = Intent.createChooser(intent, null)

            try {
                context.startActivity(shareLogsIntent)
            } catch (noSuitableActivity: ActivityNotFoundException) {
                AppLogger.Logger2.e(noSuitableActivity, "No suitable activity to share logs!")
                postError(ErrorMessage.PlainErrorMessage("Please install an e-mail client first!"))
            }
        }
    }

    private fun zipLogs(): File {
        // Keeps at most five files, newest first. If listFiles returns null, as it does for a
        // missing directory, the list is empty.
        val files = DirectoryResolver.resolve(internalDir)
            .listFiles()
            .orEmpty()
            .sortedWith(LastModifiedComparator<File>())
            .take(5)

        if (files.isEmpty()) throw MissingLogsException()

        // LocalDate.toString gives yyyy-MM-dd, so the name becomes yyyyMMdd and each day maps to
        // one zip file name.
        val zipFileName = LocalDate.now().toString().replace("-", "")

        val logZipFile = File(DirectoryResolver.resolve(externalDir), "app-logs-$zipFileName.zip")

        // Removing an earlier zip from the same day makes ZipFile build a new archive instead of
        // adding to the old one.
        if (logZipFile.exists()) {
            logZipFile.delete()
        }

        ZipFile(
            logZipFile,
            "ZIP_PASSWORD_PREFIX:$zipFileName".toCharArray()
        ).apply {
            addFiles(files)
            close()
        }

        return logZipFile
    }

    /**
     * Sends the message through the injected use case, running in viewModelScope.
     */
    private fun postError(errorMessage: ErrorMessage.PlainErrorMessage) {
        scope.invokeIn(viewModelScope, DismissibleMessage(errorMessage))
    }
}
