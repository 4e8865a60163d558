/*
 * Forces the activity's window to full brightness while this composable is in composition, and
 * passes the earlier value to ScreenBrightnessHandle so that leaving composition restores it.
 */
package app.format

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.util.findActivity

@Composable
fun ScreenBrightnessEffect() {
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() }
    // The constant key runs this effect once per entry into composition, not on recomposition.
    DisposableEffect("brightness") {
        val layoutParams = activity?.window?.attributes
        // Read before the override below, which changes this same attributes object in place.
        val initialBrightness = layoutParams?.screenBrightness

        if (activity != null && layoutParams != null) {
            activity.window.attributes = layoutParams.apply {
                screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            }
        }

        ScreenBrightnessHandle(activity, initialBrightness, layoutParams)
    }
}
