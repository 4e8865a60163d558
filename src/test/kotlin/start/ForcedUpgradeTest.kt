/*
 * Changes the remote minimum supported version only after the app has settled, then expects the
 * upgrade screen. So the app has to react to the config value changing while it runs, not only at
 * start.
 */
package start

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForcedUpgradeTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aHigherMinimumVersionAsksForAnUpgrade() {
        app.settle()
        FirebaseRemoteConfig.getInstance().setRemoteValue("minimum_supported_app_version", "894")
        app.settle()
        app.compose.onNodeWithText("A new version is available").assertIsDisplayed()
    }
}
