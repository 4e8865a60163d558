/*
 * Lets the splash finish with nobody signed in, then checks that home shows the membership prompt
 * and the Stations tab entry.
 */
package start

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun splashLeadsAGuestToTheHomeTab() {
        app.settle()
        app.compose.onNodeWithText("Become a member").assertIsDisplayed()
        app.compose.onNodeWithText("Stations").assertIsDisplayed()
    }
}
