package start

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import se.q8.mobileapp.MainActivity

/**
 * The app as a user starts it: the backend stand-in runs, then the compose rule launches
 * MainActivity (the application is Robolectric's, from the manifest). Effects run on the main
 * looper, as on a device, so work that the app hands back from a background thread lands on it.
 * After the test the activity closes, the backend stops, Koin is stopped and the Firebase Auth
 * stand-in (which outlives the app, as a new install's would not) signs out.
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
class AppRule : TestRule {
    val compose = createAndroidComposeRule<MainActivity>(mainOnly(Dispatchers.Main))

    /**
     * The effect context with [main] as its only interceptor, as on a device. The compose rule adds
     * its own interceptor after the given one, and both stay: a flowOn(IO) in an effect then drops
     * main but resumes on the rule's one, and the flow fails its context invariant.
     */
    private fun mainOnly(main: CoroutineContext) = object : CoroutineContext by main {
        override fun plus(context: CoroutineContext) = if (context is ContinuationInterceptor) this else main + context
    }

    override fun apply(base: Statement, description: Description): Statement {
        val inner = compose.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                startProcessLifecycle()
                Backend.start()
                try {
                    inner.evaluate()
                } finally {
                    Backend.stop()
                    stopKoin()
                    forgetWorkManager()
                    FirebaseAuth.getInstance().signOut()
                }
            }
        }
    }

    /**
     * What the startup provider does on a device before the first activity (Robolectric installs
     * no content providers): the process lifecycle follows the app's activities.
     */
    private fun startProcessLifecycle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Class.forName("androidx.lifecycle.LifecycleDispatcher").getMethod("init", Context::class.java).invoke(null, context)
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java)
            .invoke(null, context)
    }

    /**
     * The next test's application initialises WorkManager again, as a new process would; the
     * library keeps its instance in statics that outlive Robolectric's application.
     */
    private fun forgetWorkManager() {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Lets posted work, effects, network answers and animations finish. */
    fun settle() {
        repeat(8) { step() }
        // The splash hands over to the first screen through a use case on the IO dispatcher; on a
        // loaded machine that comes later: wait until a screen shows text beside the tab bar's.
        var starts = 0
        while (!screenShown() && starts++ < 100) step()
        // On a loaded machine the backend answers later, and a job chains its steps: calls, work
        // on a coroutine worker (a use case runs there around its calls), and answers that the
        // main looper runs (OkHttp hands an answer on before it counts its call as done). Wait
        // while any of them is under way; once one was, until none has been for three checks in a
        // row (up to 10 s).
        val calls = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>()?.dispatcher
        val looper = shadowOf(Looper.getMainLooper())
        fun working() = Thread.getAllStackTraces().keys
            .any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }
        var waits = 0
        var quiet = 0
        while (calls != null && waits++ < 100) {
            if (calls.runningCallsCount() > 0 || !looper.isIdle || working()) quiet = 0 else if (waits == 1 || ++quiet == 3) break
            step()
        }
    }

    private fun screenShown() = compose.onAllNodes(SemanticsMatcher("text beside the tabs") { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text !in setOf("Home", "Stations", "Profile") }
    }).fetchSemanticsNodes().isNotEmpty()

    private fun step() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeBy(500)
        compose.waitForIdle()
    }
}
