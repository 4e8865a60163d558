package push

import com.google.firebase.messaging.RemoteMessage
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(message)

        assertTrue(Shake.logs.toList().contains(LogLevel.DEBUG to "FCM Push received [deeplink=omniapp://wash]"))
    }
}
