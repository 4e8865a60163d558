/*
 * Checks that view links in the app's own scheme, delivered to the already running activity as a
 * new intent, open the matching screens. It also checks that a link no route matches leaves tab
 * navigation and later links working. Each test settles the app and signs in, then calls open and
 * reads screen text from the Compose semantics tree.
 */
package start

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.signIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DeepLinkTest {
    @get:Rule
    val app = AppRule()

    /**
     * Hands the link to the existing activity's onNewIntent instead of launching another activity.
     * The call has to run on the main thread, and settle lets the resulting navigation finish
     * before callers query the tree.
     */
    private fun open(link: String) {
        val activity = app.compose.activity
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        app.settle()
    }

    @Test
    fun ownSchemeLinksOnANewIntentOpenTheirScreens() {
        app.settle()
        signIn()
        for ((link, text) in listOf("omniapp://settings" to "Personal info", "omniapp://payments" to "Add card",
                "omniapp://support" to "Talk to us", "omniapp://wash-with-app" to "Car wash", "omniapp://velmetro" to "Fuel")) {
            open(link)
            // onAllNodes accepts a text shown more than once, and passing the link as the message
            // names the route that failed.
            assertTrue(link, app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun aLinkThatNoRouteMatchesLeavesTabsAndLaterLinksWorking() {
        app.settle()
        signIn()
        open("omniapp://does-not-exist")
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Member ID").assertExists()
        open("omniapp://payments")
        app.compose.onNodeWithText("Add card").assertExists()
    }
}
