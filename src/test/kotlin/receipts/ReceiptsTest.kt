/*
 * Covers the purchase history screen opened by a deep link. openHistory signs a user in, puts one
 * card and the given purchases into the backend record, then launches MainActivity again with a
 * VIEW intent for the history link. The tests check the list's order by on-screen position, a
 * purchase's details and the receipt PDF it shares, and the empty list.
 */
package receipts

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import java.io.File
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.signIn
import se.q8.mobileapp.MainActivity
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReceiptsTest {
    @get:Rule
    val app = AppRule()

    /** Signs a user in with these purchases and opens the exampleapp://history link at launch. */
    private fun openHistory(vararg purchases: Pair<String, Instant>) {
        app.settle()
        val user = signIn()
        // Every seeded purchase points at this card C1, so a purchase's details can show its name
        // "Work card".
        user.cards += mutableMapOf("id" to "C1", "type" to "CARD", "provider" to "Visa",
            "data" to mutableMapOf("cardNumber" to "**** 4242", "customName" to "Work card", "expiry" to "12/30"))
        // Purchase i gets id T<i> and amount 100.0 + i, so the first is T0 at 100.0. Its date is
        // stored as the Instant's ISO text, and it has no station.
        purchases.forEachIndexed { i, (type, date) ->
            user.purchases += mutableMapOf("transactionId" to "T$i", "cardId" to "C1", "currency" to "SEK", "amount" to 100.0 + i,
                "type" to type, "date" to date.toString(), "stationId" to null)
        }
        // The rule's activity is taken back to CREATED before the new MainActivity is launched
        // with the link. Its context still builds the intent.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://history"), app.compose.activity, MainActivity::class.java))
        app.settle()
    }

    @Test
    fun purchasesAreListedNewestFirst() {
        // The fuel purchase is a day old and the wash is from now, so newest first puts the wash
        // row above the fuel row, which means a smaller top.
        openHistory("FUEL" to Instant.now().minusSeconds(86400), "WASH" to Instant.now())
        val wash = app.compose.onNodeWithText("Car wash").getUnclippedBoundsInRoot()
        val fuel = app.compose.onNodeWithText("Fuel").getUnclippedBoundsInRoot()
        assertTrue(wash.top < fuel.top)
    }

    @Test
    fun aPurchaseOpensWithItsDetailsAndSharesItsReceiptPdf() {
        openHistory("WASH" to Instant.now())
        app.compose.onNodeWithText("Car wash").performClick()
        app.settle()
        app.compose.onNodeWithText("Payment method").assertIsDisplayed()
        app.compose.onNodeWithText("Work card", substring = true).assertIsDisplayed()
        app.compose.onNodeWithText("Share receipt").performClick()
        app.settle()
        // Sharing starts a wrapping intent whose EXTRA_INTENT is the ACTION_SEND. That intent
        // carries the PDF type and a FileProvider content URI for the cached file.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", share.action to share.type)
        assertEquals("content://dk.q8.mobileapp.fileprovider/receipts/receipt.pdf", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        // The cached file is read as text. It must begin with the PDF header and hold "Receipt
        // T0", the id of the one seeded purchase.
        val saved = File(app.compose.activity.cacheDir, "receipts/receipt.pdf").readText()
        assertTrue(saved.startsWith("%PDF") && "Receipt T0" in saved)
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyState() {
        openHistory()
        // Several nodes may read "Receipts", and only the first must be shown.
        app.compose.onAllNodesWithText("Receipts").onFirst().assertIsDisplayed()
        // An empty history counts as success: neither error wording may show and loading must have
        // ended.
        app.compose.onNode(hasText("could not be loaded", substring = true) or hasText("went wrong", substring = true)).assertDoesNotExist()
        app.compose.onNodeWithText("Loading receipts").assertDoesNotExist()
    }
}
