/*
 * Tests the deep link that moves a wash bought in the old app to the signed-in user. Each test
 * seeds Backend.legacyWashes under a plate, or leaves it empty. transfer then launches
 * MainActivity with the link, taps Transfer, types the plate and goes on. One test checks that
 * subscription W1 lands in the user's washes with card C2 and shows as active, and that back lists
 * it among Active washes. The other checks the message for a plate with nothing stored and that
 * the user's washes stay empty.
 */
package wash

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import backend.Backend
import devicelocation.DeviceLocation
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.signIn
import se.q8.mobileapp.MainActivity
import start.AppRule

/** A signed-in user opens the wash transfer link and moves the old app's subscription by licence plate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WashTransferTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forgetPosition() {
        DeviceLocation.location = null
    }

    /** From the wash transfer link, types [plate] on the transfer screen and goes on. */
    private fun transfer(plate: String) {
        // The position and permissions are set as openWash sets them, before the link starts the
        // activity.
        DeviceLocation.location = DeviceLocation.at(59.33, 18.06)
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Moves the rule's own activity back to CREATED, so the activity the link launches is the
        // one in front.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        // An ACTION_VIEW intent with the wash migration link, naming MainActivity explicitly and
        // using the rule's activity as its context.
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("omniapp://deeplink/washmigration"), app.compose.activity, MainActivity::class.java))
        app.settle()
        app.compose.onNodeWithText("We found a subscription from the old app.").assertExists()
        // More than one clickable node carries Transfer, so the first is taken and clicked through
        // its semantics action.
        app.compose.onAllNodes(hasText("Transfer") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNode(hasSetTextAction()).performTextReplacement(plate)
        app.click("Next")
    }

    @Test
    fun theOldAppsSubscriptionMovesToTheUserByLicencePlate() {
        app.settle()
        val user = signIn()
        user.cards += mutableMapOf("id" to "C2", "type" to "CARD", "provider" to "Visa", "data" to mutableMapOf("cardNumber" to "**** 4242", "customName" to "Visa card", "expiry" to "12/30"))
        // The old app's purchases are keyed by the unique payment id the transfer sends: the plate the user types.
        Backend.legacyWashes["AB12345"] = mutableListOf(mutableMapOf("id" to "W1", "transactionId" to "T1", "name" to "Wash subscription",
            "type" to "SUBSCRIPTION", "price" to mapOf("value" to 399.0, "currency" to "SEK"), "licensePlate" to "AB12345", "date" to Instant.now().toString(),
            "subscription" to mutableMapOf("id" to "S1", "usedCount" to 0, "maxUseCount" to 8, "expiryDate" to Instant.now().plusSeconds(86400 * 30).toString(),
                "isCancelled" to false, "state" to "VALID")))
        // The seeding must come before transfer, so that the migrate call finds the list under
        // AB12345.
        transfer("AB12345")
        // W1 ends with C2, the user's only card, although the seeded entry had no cardId.
        assertEquals(listOf("W1" to "C2"), user.washes.map { it["id"] to it["cardId"] })
        app.compose.onAllNodesWithText("Wash subscription")[0].assertExists()
        app.compose.onNodeWithText("Active").assertExists()
        app.compose.onNodeWithText("Visa card", substring = true).assertExists()
        // Back lists the user's washes, the moved one among them.
        // In the activity the link opened.
        pressBack()
        app.settle()
        app.compose.onNodeWithText("Active washes").assertExists()
        app.compose.onAllNodesWithText("Wash subscription")[0].assertExists()
    }

    @Test
    fun aPlateWithNothingToMoveShowsTheAppsMessage() {
        app.settle()
        val user = signIn()
        transfer("AB99999")
        // The message shows the plate spaced as AB 99 999; the backend answered 404 with its code
        // 2013.
        app.compose.onNodeWithText("No subscription found for AB 99 999.").assertExists()
        // Nothing moved, so the user's wash list is still empty.
        assertEquals(emptyList<Any>(), user.washes)
    }
}
