package payments

import analytics.RecordedAnalytics
import android.app.Application
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.ProcessResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [RecordedAnalytics::class])
class CardsTest {
    @get:Rule
    val app = AppRule()

    private fun openPaymentMethods(withCard: Boolean = false): Backend.User {
        PiaSDK.reset()
        app.settle()
        val user = signIn()
        if (withCard) user.cards += mutableMapOf("id" to "C1", "type" to "FLEET_CARD", "provider" to "Business Basic",
            "data" to mutableMapOf("cardNumber" to "**** 1234", "customName" to "Work car", "expiry" to "12/30"))
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Payment methods").performClick()
        app.settle()
        return user
    }

    /** From the card list: Add card, Add fleet card, the number and PIN, then Save card. */
    private fun addFleetCard(number: String) {
        app.compose.onNodeWithText("Add card").performClick()
        app.settle()
        app.compose.onNodeWithText("Add fleet card").performClick()
        app.settle()
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(number)
        fields[1].performTextInput("1234")
        app.compose.onNodeWithText("Save card").performClick()
        app.settle()
    }

    @Test
    fun aUserAddsAFleetCardAndSeesItListed() {
        val user = openPaymentMethods()
        addFleetCard("7000123412345678")
        // The number was typed in full, but the stored record keeps it masked to its last four
        // digits: 7000123412345678 becomes "**** 5678".
        assertEquals("**** 5678", (user.cards.single()["data"] as Map<*, *>)["cardNumber"])
        app.compose.onNodeWithText("5678", substring = true).assertIsDisplayed()
    }

    @Test
    fun aUserDeletesACard() {
        val user = openPaymentMethods(withCard = true)
        app.compose.onNodeWithText("Delete").performClick()
        app.settle()
        app.compose.onNodeWithText("Delete this card?").assertIsDisplayed()
        // Once the first Delete opens the confirmation, two nodes read "Delete". The second one is
        // taken as the dialog's confirm button.
        app.compose.onAllNodesWithText("Delete")[1].performClick()
        app.settle()
        assertEquals(emptyList<Any>(), user.cards)
    }

    @Test
    fun aUserSwitchesBiometricPaymentOffOnTheCardItIsOnFor() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The shadowed BiometricManager is set to report that the device can authenticate before
        // the payment screens are opened.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val user = openPaymentMethods(withCard = true)
        user.cards += mutableMapOf("id" to "C2", "type" to "FLEET_CARD", "provider" to "Business Basic",
            "data" to mutableMapOf("cardNumber" to "**** 5678", "customName" to "Family car", "expiry" to "12/30"))
        // Stores a biometry entry for card C2 through the app's repository, taken from Koin's
        // global context, and not through the screens.
        val repository = org.koin.core.context.GlobalContext.get().get<app.payments.repository.PaymentMethodsRepository>()
        repository.saveBiometryData(payments.model.BiometryEntry("C2", "1234"))
        // C2 and its entry were added after the list was shown, so the test backs out and opens
        // Payment methods again to show them.
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.compose.onNodeWithText("Payment methods").performClick()
        app.settle()
        // The one biometry row stands under the second card, the one it is stored for.
        val row = app.compose.onNodeWithText("Biometric payment is on").fetchSemanticsNode().boundsInRoot
        assertTrue(row.top > app.compose.onNodeWithText("Family car", substring = true).fetchSemanticsNode().boundsInRoot.top)
        // The checkbox: its frame and its tick both take the click.
        app.compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasText("Pay with biometrics")))
            .onFirst().performClick()
        app.settle()
        // Without a stored entry the card shows no biometry row.
        app.compose.onNodeWithText("Pay with biometrics").assertDoesNotExist()
        // After the checkbox is cleared, the repository's stored biometry list must be empty.
        // first() takes the flow's current value, and runBlocking holds the test thread until it
        // comes.
        assertEquals(emptyList<Any>(), runBlocking { repository.observeBiometryData().first() })
    }

    @Test
    fun orderCardOpensTheOrderPageAndLogsItsUrl() {
        openPaymentMethods()
        app.compose.onNodeWithText("Order a fleet card").performClick()
        app.settle()
        app.compose.onNodeWithText("Go to the order page").performClick()
        app.settle()
        // The order page is started inside a wrapping intent. The page's own intent travels as its
        // EXTRA_INTENT, and its data is the order URL.
        val page = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://127.0.0.1:8089/ordercard", page.data.toString())
        // Takes the last recorded order_card_entered event and reads its url parameter, which must
        // match the URL that was opened.
        assertEquals("http://127.0.0.1:8089/ordercard", RecordedAnalytics.events.last { it.first == "order_card_entered" }.second.getString("url"))
    }

    @Test
    fun anUnpaidBankCardShowsTheAppsMessage() {
        openPaymentMethods()
        app.compose.onNodeWithText("Add card").performClick()
        app.settle()
        app.compose.onNodeWithText("Add payment card").performClick()
        app.settle()
        // No result is set after the reset, so the test expects exactly one started card process
        // and the app's message for a cancelled one.
        assertEquals(1, PiaSDK.startedProcesses.size)
        app.compose.onNodeWithText("The card could not be added. Error: Cancelled").assertIsDisplayed()
    }

    @Test
    fun aPaidBankCardIsListed() {
        val user = openPaymentMethods()
        // Both the SDK's success and the backend's approval are set before the tap. The new card
        // is then stored as type CARD and listed with its last digits 4242.
        PiaSDK.cardProcessResult = ProcessResult.Success
        Backend.approveCardPayments = true
        app.compose.onNodeWithText("Add card").performClick()
        app.settle()
        app.compose.onNodeWithText("Add payment card").performClick()
        app.settle()
        assertEquals("CARD", user.cards.single()["type"])
        app.compose.onNodeWithText("4242", substring = true).assertIsDisplayed()
    }

    @Test
    fun aFleetCardNumberOfFewerThanSixteenDigitsIsRefused() {
        val user = openPaymentMethods()
        // Fifteen digits, one short of sixteen: the app must show the error and store no card.
        addFleetCard("700012341234567")
        app.compose.onNodeWithText("The card number is not valid.").assertIsDisplayed()
        assertEquals(emptyList<Any>(), user.cards)
    }

    @Test
    fun aCardNameIsCutToFiftyCharacters() {
        val user = openPaymentMethods(withCard = true)
        app.compose.onNodeWithText("Rename").performClick()
        app.settle()
        app.compose.onNode(hasSetTextAction()).performTextReplacement("x".repeat(60))
        app.compose.onNodeWithText("Save").performClick()
        app.settle()
        // Sixty characters are typed in place of the old name, and the stored customName holds
        // only the first fifty.
        assertEquals("x".repeat(50), (user.cards.single()["data"] as Map<*, *>)["customName"])
    }
}
