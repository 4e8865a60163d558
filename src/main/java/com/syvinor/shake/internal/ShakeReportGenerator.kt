/*
 * Builds a ShakeController from an optional recording url, a screen name and a report, fetching
 * all three in parallel on the IO dispatcher. Each enabled part runs in its own async block, and a
 * disabled part yields null. The recording part suspends until ScreenRecordingManager calls back
 * through a registered RecordingCallback.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.shake.recording.RecordingListener
import com.syvinor.shake.internal.shake.recording.ScreenRecordingManager
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeReportData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ShakeReportGenerator(
    private val screenProvider: ScreenProvider,
    private val screenshotCapture: ScreenshotCapture,
    private val screenRecordingManager: ScreenRecordingManager,
    private val shakeReportBuilder: ShakeReportBuilder
) {

    suspend fun buildShakeReport(
        includeScreenshot: Boolean = true,
        includeVideo: Boolean = true,
        includeReport: Boolean = true,
        data: ShakeReportData = DefaultShakeReportData.create(),
        type: ReportType = ReportType.MANUAL
    ): ShakeController = withContext(Dispatchers.IO) {

        // awaitRecording only resumes when the recording manager reports completion, so the whole
        // call waits as long as the recording does.
        val videoUrl = async { if (includeVideo) awaitRecording() else null }
        // Despite its name, this holds the screen name returned by captureScreenName.
        val screenshotUrl = async { if (includeScreenshot) getScreenName() else null }
        val shakeReport = async { if (includeReport) buildReport(data, type) else null }

        // Wait for results
        val videoRecording = videoUrl.await()
        val screen = screenshotUrl.await()
        // All three parts run at once, so the order of the awaits does not change the total wait.
        val report = shakeReport.await()

        ShakeController(report, screen, videoRecording, false)
    }

    private suspend fun awaitRecording(): String? {
        // Each call registers a new listener. The continuation may be resumed only once, so a
        // second completion on the same listener would throw IllegalStateException.
        return suspendCoroutine { continuation ->
            screenRecordingManager.addListener(RecordingCallback(continuation))
        }
    }

    private fun getScreenName(): String {
        // If there is no activity reference, or it yields null, null is passed on to
        // captureScreenName.
        val activity = screenProvider.getActivityReference()?.get()
        return screenshotCapture.captureScreenName(activity)
    }

    private fun buildReport(data: ShakeReportData, type: ReportType): ShakeReport {
        return shakeReportBuilder.setData(data).setType(type).build()
    }

    private class RecordingCallback(
        private val continuation: Continuation<String?>) : RecordingListener {
        override fun onRecordingComplete(url: String?) {
            // Resumes the suspended awaitRecording with the url, which may be null.
            continuation.resume(url)
        }
    }
}
