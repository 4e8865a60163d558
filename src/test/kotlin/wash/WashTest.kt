package wash

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import devicelocation.DeviceLocation
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.signIn
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WashTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forgetPosition() {
        DeviceLocation.location = null
    }

    /** A signed-in user near station 101 who shares their location opens car wash from Home. */
    private fun openWash(): Backend.User {
        app.settle()
        val user = signIn()
        DeviceLocation.location = DeviceLocation.at(59.33, 18.06)
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        click("Car wash")
        return user
    }

    private fun click(text: String) {
        app.compose.onNode(hasText(text, substring = true) and hasClickAction()).apply { runCatching { performScrollTo() } }
            .performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
    }

    @Test
    fun aUserAtASetPositionSeesTheBackendsWashOffers() {
        openWash()
        app.compose.onNodeWithText("Wash subscription", substring = true).assertExists()
        app.compose.onNodeWithText("Basic wash", substring = true).assertExists()
        app.compose.onNodeWithText("Premium wash", substring = true).assertExists()
    }
}
