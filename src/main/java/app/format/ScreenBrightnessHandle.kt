/*
 * Used as the brightness effect's cleanup result: it puts the saved value back and reapplies the
 * attributes.
 */
package app.format

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

// Restores the brightness that was in effect before the override.
class ScreenBrightnessHandle(
    private val activity: Activity?,
    private val brightness: Float?,
    private val layoutParams: WindowManager.LayoutParams?,
) : DisposableEffectResult {

    override fun dispose() {
        if (activity != null && brightness != null) {
            val window = activity.window
            // brightness is non-null only when layoutParams was non-null when the effect started.
            layoutParams!!.screenBrightness = brightness
            window.attributes = layoutParams
        }
    }
}
