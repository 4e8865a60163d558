/*
 * Two checks of push handling. A message handed straight to FcmService must show up in the Shake
 * SDK's log at debug level, and signing a user in must lead the activity to request the
 * notification permission.
 */
package push

import com.google.firebase.messaging.RemoteMessage
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.signIn
import se.q8.mobileapp.features.push.FcmService
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aReceivedMessageReachesTheBugReportLog() {
        app.settle()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").addData("deeplink", "omniapp://wash").build()

        // Robolectric builds and creates the service, and the test calls onMessageReceived itself,
        // so no FCM delivery takes part.
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(message)

        assertTrue(Shake.logs.toList().contains(LogLevel.DEBUG to "FCM Push received [deeplink=omniapp://wash]"))
    }

    @Test
    fun aSignedInUserIsAskedForTheNotificationPermission() {
        app.settle()
        signIn()
        app.settle()

        // The last request must name exactly POST_NOTIFICATIONS. If nothing was requested, the
        // safe calls give null and the assertion fails.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(app.compose.activity).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
