/*
 * Checks that the Home tab's sign-up card leads to the sign-up screen. The card shows "Become a
 * member" and holds a clickable "Sign up". After the tap the card is gone, a "Sign up" title
 * shows, and a Next button exists.
 */
package home

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun theSignUpCardsButtonOpensSignUp() {
        app.settle()
        app.compose.onNodeWithText("Become a member").assertIsDisplayed()
        // The text alone can match more than one node, so the click action narrows the match to
        // the button.
        app.compose.onNode(hasText("Sign up") and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("Become a member").assertDoesNotExist()
        app.compose.onAllNodesWithText("Sign up").onFirst().assertIsDisplayed()
        app.compose.onNodeWithText("Next").assertExists()
    }
}
