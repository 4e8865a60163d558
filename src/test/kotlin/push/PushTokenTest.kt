/*
 * Checks that a new FCM token ends up in the signed-in user's backend record. FcmService gets the
 * token, the app queues unique work under PushTokenRegistration.WORK_NAME, and the test then
 * builds and runs that worker by hand through the app's own worker factory.
 */
package push

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payments.signIn
import se.q8.mobileapp.features.push.FcmService
import se.q8.mobileapp.features.push.worker.PushTokenRegistration
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aNewTokenIsPostedToTheBackendByTheWorker() {
        app.settle()
        val user = signIn()

        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("fcm-token-1")

        // WorkManager starts no work here (Robolectric's process is not named as the app's and its network is not
        // validated): the request the app queued runs here, built by the app's worker factory.
        val context = app.compose.activity.applicationContext
        // The cast to WorkManagerImpl gives access to the configuration and the task executor that
        // the worker parameters need.
        val workManager = WorkManager.getInstance(context) as WorkManagerImpl
        // single() fails the test unless exactly one request is queued under the unique name.
        val work = workManager.getWorkInfosForUniqueWork(PushTokenRegistration.WORK_NAME).get().single()
        // Parameters carry the queued work's id and tags, with empty input and zero attempt and
        // generation. Both updater lambdas throw, so a worker that reported progress or asked to
        // run in the foreground would fail the test.
        val parameters = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
        // The request's one tag is passed as the worker class name, and the result is cast to
        // CoroutineWorker so startWork can be called on it.
        val worker = workManager.configuration.workerFactory.createWorkerWithDefaultFallback(context, work.tags.single(), parameters) as CoroutineWorker

        val result = worker.startWork()
        // Each settle sleeps at least 800 ms in its steps. The loop settles up to ten times and
        // stops settling once the worker's future is done.
        repeat(10) { if (!result.isDone) app.settle() }

        assertEquals(ListenableWorker.Result.success(), result.get())
        assertEquals(listOf("fcm-token-1"), user.pushTokens)
    }
}
