package app.format

import android.view.WindowManager
import androidx.activity.f0_2
import n0.Composable
import n0.DisposableEffect
import n0.remember
import v1.LocalContext

@Composable
fun ScreenBrightnessEffect() {
    val context = LocalContext.current
    val activity = remember(context) { f0_2.S0(context) }
    // The constant key keeps the override for as long as this stays composed, without restarting.
    DisposableEffect("brightness") {
        val layoutParams = activity?.window?.attributes
        val initialBrightness = layoutParams?.screenBrightness

        if (activity != null && layoutParams != null) {
            // Assigning window.attributes again applies the change; mutating the params alone
            // would not.
            activity.window.attributes = layoutParams.apply {
                screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            }
        }

        ScreenBrightnessHandle(activity, initialBrightness, layoutParams)
    }
}
