/*
 * Clears every queued job tagged maintenance_work, then compares the current UTC time with the
 * config's window to decide whether maintenance mode is on right now. It also queues one-shot
 * WorkManager jobs that switch the mode at the window's start and end. execute drives the flow,
 * notifyMaintenanceModeNow pushes a value through the notifier, and scheduleMaintenanceMode turns
 * an instant into a delay in seconds. Because the cancel comes first, running execute again
 * replaces the earlier jobs instead of adding more. execute reads the time from its own UTC clock,
 * while scheduling reads the clock held by workLauncher.
 */
package app.maintenance

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.clock.ClockContext
import app.format.DateTimeSecondsFormat
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker
import usecase.UseCase
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

class MaintenanceModeUpdateUseCase(
    private val repository: MaintenanceModeChangeNotifier,
    private val workLauncher: ClockContext,
) : UseCase<MaintenanceConfig?, Unit>() {
    private val clock = Clock.systemUTC()

    override suspend fun execute(params: MaintenanceConfig?) {
        try {
            AppLogger.logger.debug("Maintenance work launcher clear all scheduled tasks.")
            // The tag must match the one added in scheduleMaintenanceMode, or earlier jobs would
            // survive and fire after this run.
            WorkManager.getInstance(workLauncher.context).cancelAllWorkByTag("maintenance_work")

            val currentTime = clock.instant()

            if (params == null) {
                notifyMaintenanceModeNow(false)
                return
            }

            // The three values are taken in the config's component order.
            val (isEnabled, startDate, endDate) = params

            // Once the window has ended, mode is reported off and nothing is scheduled.
            if (currentTime > endDate) {
                notifyMaintenanceModeNow(false)
                return
            }

            when {
                // Inside the window the configured flag applies now, and a single job switches the
                // mode off at the end.
                currentTime > startDate && currentTime < endDate -> {
                    AppLogger.logger.debug("Handle maintenance mode now")
                    notifyMaintenanceModeNow(isEnabled)
                    scheduleMaintenanceMode(endDate, false)
                }

                // Example: at 10:00 with a window from 12:00 to 14:00, mode goes off now, a job in
                // 7200 s sets isEnabled, and a job in 14400 s sets false.
                currentTime < startDate -> {
                    AppLogger.logger.debug("Handle maintenance mode for later")
                    notifyMaintenanceModeNow(false)
                    scheduleMaintenanceMode(startDate, isEnabled)
                    scheduleMaintenanceMode(endDate, false)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Maintenance mode update error!")
            notifyMaintenanceModeNow(false)
            throw e
        }
    }

    fun notifyMaintenanceModeNow(isEnabled: Boolean) {
        AppLogger.logger.debug("Notifying maintenance mode now: %s", isEnabled)
        // runBlocking holds the calling thread until notifyChange returns, even when this is
        // called from the suspend execute.
        runBlocking {
            repository.notifyChange(isEnabled)
        }
    }

    fun scheduleMaintenanceMode(date: Instant?, mode: Boolean) {
        AppLogger.logger.debug("Schedule maintenance mode at: %s, mode: %s", date, mode)

        // A null date schedules nothing.
        date?.let {
            val context = workLauncher.context
            // Whole seconds until the date; a past date gives a negative value, and a delay of 0
            // still schedules the job.
            val timeDifference = workLauncher.clock.instant().until(date, ChronoUnit.SECONDS)

            if (timeDifference < 0) {
                val formattedDate = DateTimeSecondsFormat.value.withZone(ZoneId.systemDefault()).format(date)
                AppLogger.logger.warn(
                    "Maintenance work launcher skipping task scheduling. Provided time is not in future! formattedDate: %s, rawDate: %s",
                    formattedDate,
                    date
                )
                return@let
            }

            // The mode travels to the worker under the key is_maintenance_mode.
            val inputData = workDataOf("is_maintenance_mode" to mode)

            val initialDelay = timeDifference

            val request = OneTimeWorkRequestBuilder<RegisterMaintenanceTaskWorker>()
                .addTag("maintenance_work")
                .setInitialDelay(initialDelay, TimeUnit.SECONDS)
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).enqueue(listOf(request))
        }
    }
}
