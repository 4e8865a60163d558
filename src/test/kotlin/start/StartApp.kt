package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -B test -Dtest=StartApp`): Robolectric makes the application from the
 * manifest, the backend stand-in runs, MainActivity is launched as the launcher would launch it;
 * the first screen's text (its semantics tree) is printed and its picture saved as target/start.png.
 * Not named *Test, so the ordinary test run leaves it out. MainActivity is named by its class name
 * in the launch intent, as the launcher names it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(ExperimentalTestApi::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)

    @Test
    fun start() {
        Backend.start()
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, "se.q8.mobileapp.MainActivity")
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                // Effects run on the main looper, as on a device (see AppRule); let the splash hand
                // over to the first screen.
                repeat(8) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idle()
                    compose.mainClock.advanceTimeBy(500)
                    compose.waitForIdle()
                }
                println(compose.onRoot(useUnmergedTree = true).printToString())
                scenario.onActivity { savePng(it, File("target/start.png")) }
            }
        } finally {
            Backend.stop()
            stopKoin()
        }
    }

    private fun savePng(activity: Activity, file: File) {
        val window = activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
