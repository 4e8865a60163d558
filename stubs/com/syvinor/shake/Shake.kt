/*
 * A process-wide object holds all the state here, and start must come first: it stores the
 * application context that show needs, initialises ServiceLocator, and registers the shake
 * detector only if isInvokeShakeOnShakeDeviceEvent is already true at that moment. A recorded
 * network request passes through the filter, which keeps what it returns or drops the request when
 * it returns null.
 */
package com.syvinor.shake

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.syvinor.shake.internal.ActiveTicketStore
import com.syvinor.shake.internal.ServiceLocator
import com.syvinor.shake.internal.utils.FeedbackFormKt
import com.syvinor.shake.privacy.NetworkRequestEditor
import com.syvinor.shake.privacy.NetworkRequestsFilter
import com.syvinor.shake.ui.ShakeActivity
import kotlin.math.sqrt

// Stand-in for the bug-report SDK's core (com.syvinor.shake.Shake). Its server can't be had: this
// keeps the configuration, the log lines, the network requests and the user it is given, keeps
// submitted tickets in memory, and opens the report screen (ShakeActivity) on a shake or a call.
object Shake {
    private val reportConfiguration = ShakeReportConfiguration()
    private var networkRequestsFilter: NetworkRequestsFilter? = null
    private var context: Context? = null

    var clientId: String? = null
        private set
    var clientSecret: String? = null
        private set
    var userId: String? = null
        private set
    val userMetadata = LinkedHashMap<String, String?>()
    val logs = mutableListOf<Pair<LogLevel, String>>()
    val networkRequests = mutableListOf<NetworkRequestEditor>()
    val tickets = mutableListOf<Map<String, String>>()

    @JvmStatic
    fun getReportConfiguration(): ShakeReportConfiguration = reportConfiguration

    @JvmStatic
    fun setNetworkRequestsFilter(filter: NetworkRequestsFilter?) {
        networkRequestsFilter = filter
    }

    @JvmStatic
    fun start(context: Context, clientId: String, clientSecret: String) {
        val appContext = context.applicationContext
        this.context = appContext
        this.clientId = clientId
        this.clientSecret = clientSecret
        ServiceLocator.init(appContext)
        if (reportConfiguration.isInvokeShakeOnShakeDeviceEvent) {
            val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(ShakeDetector, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    @JvmStatic
    fun log(level: LogLevel, message: String) {
        synchronized(logs) { logs.add(level to message) }
    }

    @JvmStatic
    fun registerUser(userId: String) {
        this.userId = userId
    }

    @JvmStatic
    fun updateUserMetadata(metadata: Map<String, String?>) {
        userMetadata.putAll(metadata)
    }

    @JvmStatic
    fun unregisterUser() {
        userId = null
    }

    @JvmStatic
    fun clearMetadata() {
        userMetadata.clear()
    }

    /** Opens the report screen on the given screen; does nothing before start or while it is open. */
    @JvmStatic
    fun show(screen: ShakeScreen = reportConfiguration.defaultScreen) {
        val context = context ?: return
        if (ActiveTicketStore.isShakeOpened()) return
        FeedbackFormKt.applyFormDefaults(reportConfiguration.shakeForm)
        ActiveTicketStore.setShakeOpened(true)
        context.startActivity(
            Intent(context, ShakeActivity::class.java)
                .putExtra(ShakeActivity.SHAKE_SCREEN_EXTRA, screen.code)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    internal fun recordNetworkRequest(request: NetworkRequestEditor) {
        val kept = networkRequestsFilter?.let { it.filter(request) ?: return } ?: request
        synchronized(networkRequests) { networkRequests.add(kept) }
    }

    internal fun submitTicket(fields: Map<String, String>) {
        tickets.add(fields)
    }

    /** Opens the report screen when the device's acceleration passes 2.7 g. */
    private object ShakeDetector : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values
            val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
            if (gForce > 2.7f) show()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }
}
