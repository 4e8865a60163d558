/*
 * Walks one signed-in user from Profile to Payment methods, checks that a fleet card put into the
 * backend shows by its custom name, then renames it through the Rename card dialog. It checks the
 * new name both in the backend record and on the list. No screen-size qualifier is set here, so
 * Robolectric's default display is used.
 */
package payments

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aSignedInUserSeesTheirCardsFromProfileAndRenamesOne() {
        app.settle()
        val user = signIn()
        // The card goes into the backend record before Profile is opened, so the list loads with
        // it.
        user.cards += mutableMapOf("id" to "C1", "type" to "FLEET_CARD", "provider" to "Business Basic",
            "data" to mutableMapOf("cardNumber" to "**** 1234", "customName" to "Work car", "expiry" to "12/30"))
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Payment methods").performClick()
        app.settle()
        app.compose.onNodeWithText("Work car", substring = true).assertIsDisplayed()

        app.compose.onNodeWithText("Rename").performClick()
        app.settle()
        app.compose.onNodeWithText("Rename card").assertIsDisplayed()
        // performTextReplacement clears the field before typing, so the saved name is exactly
        // "Family car" and not appended to "Work car".
        app.compose.onNode(hasSetTextAction()).performTextReplacement("Family car")
        app.compose.onNodeWithText("Save").performClick()
        app.settle()
        // The backend record is checked first, so a save that never reached the backend fails
        // here, before the screen is looked at.
        assertEquals("Family car", (user.cards.single()["data"] as Map<*, *>)["customName"])
        // The list shows the new name, with no loading dialog left over it.
        app.compose.onNodeWithText("Family car", substring = true).assertIsDisplayed()
        app.compose.onAllNodes(isDialog()).assertCountEquals(0)
    }
}
