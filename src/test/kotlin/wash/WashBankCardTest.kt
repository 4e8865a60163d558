package wash

import androidx.compose.ui.test.onNodeWithText
import devicelocation.DeviceLocation
import eu.quamera.pia.PiaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRule

/** A bank-card wash purchase, with the payment SDK stand-in answering unpaid as it does by default. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WashBankCardTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forget() {
        DeviceLocation.location = null
        PiaSDK.reset()
    }

    @Test
    fun aBankCardPurchaseStopsWhereThePaymentIsNotMade() {
        val user = app.openWash()
        user.cards += mutableMapOf("id" to "C1", "type" to "CARD", "provider" to "Visa",
            "data" to mutableMapOf("cardNumber" to "**** 4242", "customName" to "Work card", "expiry" to "12/30"))
        app.buyBasicWash("AB12345", "Work card")
        // The payment SDK stand-in answers cancelled: the app never completes the purchase.
        assertEquals(1, PiaSDK.startedProcesses.size)
        app.compose.onNodeWithText("Something went wrong. Please try again.").assertExists()
        assertTrue(user.washes.isEmpty())
    }
}
