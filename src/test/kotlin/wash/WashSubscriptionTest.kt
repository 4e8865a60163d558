package wash

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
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
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WashSubscriptionTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forgetPosition() {
        DeviceLocation.location = null
        // The Firebase Auth stand-in outlives the app; a user left in it starts the next app in the account migration.
        FirebaseAuth.getInstance().signOut()
    }

    /** A signed-in user with two cards and a wash subscription paid by the Visa card opens it from Active washes. */
    private fun openSubscription(): Backend.User {
        app.settle()
        val user = signIn()
        user.cards += mutableMapOf("id" to "C2", "type" to "CARD", "provider" to "Visa", "data" to mutableMapOf("cardNumber" to "**** 4242", "customName" to "Visa card", "expiry" to "12/30"))
        user.washes += mutableMapOf("id" to "W1", "cardId" to "C2", "transactionId" to "T1", "name" to "Wash subscription", "type" to "SUBSCRIPTION",
            "price" to mapOf("value" to 399.0, "currency" to "SEK"), "licensePlate" to "AB12345", "date" to Instant.now().toString(), "singleWash" to null,
            "subscription" to mutableMapOf("id" to "S1", "usedCount" to 2, "maxUseCount" to 8, "expiryDate" to Instant.now().plusSeconds(864000).toString(), "isCancelled" to false, "state" to "VALID"))
        user.cards += mutableMapOf("id" to "C3", "type" to "CARD", "provider" to "MasterCard", "data" to mutableMapOf("cardNumber" to "**** 5555", "customName" to "Other card", "expiry" to "11/29"))
        DeviceLocation.location = DeviceLocation.at(59.33, 18.06)
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.click("Car wash")
        app.click("Wash subscription")
        return user
    }

    @Test
    fun aUserCancelsTheirSubscriptionAndSaysWhy() {
        val user = openSubscription()
        app.click("End subscription")
        app.compose.onNodeWithText("End your subscription?").assertExists()
        // The sheet's button stands over the details screen's link of the same text.
        app.compose.onAllNodes(hasText("End subscription") and hasClickAction()).onLast().performClick()
        app.settle()
        app.click("It is too expensive")
        app.click("Send")
        assertEquals(true, (user.washes[0]["subscription"] as Map<*, *>)["isCancelled"])
        app.compose.onNodeWithText("Cancelled").assertExists()
        app.compose.onNodeWithText("End your subscription?").assertDoesNotExist()
    }

    @Test
    fun aUserPaysTheirSubscriptionWithAnotherCard() {
        val user = openSubscription()
        app.click("Visa card")
        app.click("Other card")
        assertEquals("C3", user.washes[0]["cardId"])
        app.compose.onNodeWithText("Other card", substring = true).assertExists()
    }

    @Test
    fun aCancelTheBackendDoesNotKnowShowsItsErrorAndLeavesTheSubscriptionActive() {
        val user = openSubscription()
        // Gone from the backend meanwhile: the cancel answers 404.
        user.washes.clear()
        app.click("End subscription")
        app.compose.onAllNodes(hasText("End subscription") and hasClickAction()).onLast().performClick()
        app.settle()
        app.compose.onNodeWithText("Something went wrong. Error code: 404").assertExists()
        app.compose.onNodeWithText("End your subscription?").assertExists()
        app.compose.onNodeWithText("Active").assertExists()
    }
}
