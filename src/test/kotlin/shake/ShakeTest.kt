/*
 * Checks that the app sets the Shake SDK up at start, with its client id from resources, the NEW
 * screen as default and an email field first in the form. It also checks that a strong
 * accelerometer reading makes the app start ShakeActivity. The sensor is added in a class-level
 * hook, so it is in place before the rule starts the app.
 */
package shake

import android.hardware.Sensor
import android.hardware.SensorManager
import com.syvinor.shake.Shake
import com.syvinor.shake.ShakeScreen
import com.syvinor.shake.form.ShakeEmail
import com.syvinor.shake.ui.ShakeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager
import dk.q8.mobileapp.R
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class ShakeTest {
    companion object {
        /** The device has an accelerometer before the application starts. */
        @JvmStatic
        @BeforeClass
        fun addAccelerometer() {
            // Runs once for the class, before the rule launches the app for any test.
            ShadowSensorManager().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        }
    }

    @get:Rule
    val app = AppRule()

    @Test
    fun theAppConfiguresTheReportSdkAndShakingMainActivityOpensTheReportScreen() {
        app.settle()
        val activity = app.compose.activity
        // The client id must equal the app's own string resource. Its value is never checked on
        // its own.
        assertEquals(activity.getString(R.string.shake_bugs_client_id), Shake.clientId)
        assertEquals(ShakeScreen.NEW, Shake.getReportConfiguration().defaultScreen)
        assertTrue(Shake.getReportConfiguration().shakeForm.components.first() is ShakeEmail)

        val sensorManager = activity.getSystemService(SensorManager::class.java)!!
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Sends one reading with x at 30, about three times the 9.8 of gravity on z, to every
        // registered listener.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 9.8f)).setTimestamp(1).build()
        )

        // The application's shadow reports the next started activity, which must be ShakeActivity
        // by class name.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(ShakeActivity::class.java.name, started.component?.className)
    }
}
