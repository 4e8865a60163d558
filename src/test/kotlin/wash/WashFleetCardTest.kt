/*
 * Buys a Basic wash with a fleet card and follows the purchase to its receipt and the Active
 * washes row. openWash signs in, sets a device position and opens car wash. The test then puts
 * fleet card C1 straight into the backend user's card list, and buyBasicWash picks it by its
 * custom name. After the PIN, the test checks the wash the backend recorded, the receipt sheet and
 * the row left on screen. The @After step clears the position openWash set, so the next test
 * starts without one.
 */
package wash

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import backend.Backend
import devicelocation.DeviceLocation
import org.junit.After
import org.junit.Assert.assertEquals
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
class WashFleetCardTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forgetPosition() {
        DeviceLocation.location = null
    }

    @Test
    fun aUserBuysAWashWithTheirFleetCard() {
        val user = app.openWash()
        // The card is added before buying so that the card step can offer it; its customName, Work
        // car, is the text buyBasicWash clicks.
        user.cards += mutableMapOf("id" to "C1", "type" to "FLEET_CARD", "provider" to "Business Basic",
            "data" to mutableMapOf("cardNumber" to "**** 1234", "customName" to "Work car", "expiry" to "12/30"))
        app.buyBasicWash("AB12345", "Work car")
        // The PIN field is the text field that also carries the Password property, which sets it
        // apart from the plate field.
        app.compose.onNode(hasSetTextAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).performTextReplacement("1234")
        app.click("Continue")
        app.compose.onNodeWithText("Your wash is ready").assertExists()
        // The backend keeps the plate as typed, without spaces; the row checked at the end shows
        // the same plate spaced as AB 12 345.
        assertEquals(listOf("Basic wash" to "AB12345"), user.washes.map { it["name"] to it["licensePlate"] })
        // The link is a span of its text, not a semantics action: tap its start.
        app.compose.onNodeWithText("See receipt").performTouchInput { click(centerLeft) }
        app.settle()
        // The receipt sheet over the summary: the wash under its date, the total on both, the fleet card paid with.
        app.compose.onNodeWithText("\nBasic wash", substring = true).assertExists()
        assertEquals(2, app.compose.onAllNodesWithText("149.00 SEK").fetchSemanticsNodes().size)
        app.compose.onNodeWithText("Work car").assertExists()
        // Back closes the receipt sheet and leaves the summary with its Close button.
        Espresso.pressBack()
        app.settle()
        app.click("Close")
        // The three texts must all sit on one node, so this matches the whole row and not three
        // separate texts.
        app.compose.onNode(hasText("Single wash - Basic wash") and hasText("AB 12 345") and hasText("Ready to use")).assertExists()
    }
}
