package se.q8.mobileapp.features.push.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Queues the push token registration worker. One registration waits at a time: a new token
 * replaces a queued run that has not started yet.
 */
object PushTokenRegistration {
    const val WORK_NAME = "RegisterPushTokenRegistrationTask"

    fun enqueue(context: Context) {
        val request = OneTimeWorkRequestBuilder<RegisterPushTokenRegistrationTaskWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
