package se.q8.mobileapp.features.maintenance.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import logging.AppLogger
import app.maintenance.MaintenanceModeChangeNotifier

/**
 * A [CoroutineWorker] for notifying the app about maintenance mode.
 */
class RegisterMaintenanceTaskWorker(
	context: Context,
	workerParams: WorkerParameters,
	private val notifier: MaintenanceModeChangeNotifier
) : CoroutineWorker(context, workerParams) {

	/**
	 * Performs the task of notifying the app about maintenance mode.
	 *
	 * @return The result of the work, which is always [Result.success].
	 */
	override suspend fun doWork(): Result {

		AppLogger.log("Maintenance worker started")

		// A missing key or a non-Boolean stored value counts as false, so bad stored data never
		// fails the worker.
		val maintenanceMode =
			inputData.keyValueMap["is_maintenance_mode"] as? Boolean ?: false

		AppLogger.log("Maintenance worker notifying maintenance mode: %s", maintenanceMode)

		notifier.notifyChange(maintenanceMode)

		// Success is returned for either mode, so WorkManager never retries this run.
		return Result.success()
	}
}
