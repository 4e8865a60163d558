/*
 * Checks that a phone log-in with a number the backend has no user for goes on to the sign-up
 * email form, with the no-account message shown above it.
 */
package login

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneLogInNoAccountTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun logInWithANumberTheBackendDoesNotKnowGoesOnToTheSignUpEmailForm() {
        app.settle()
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Log in").performClick()
        app.settle()
        // No user is added first, so the backend knows no number. The code the backend sent is
        // read back and entered.
        app.enterNumberAndCode("12345678")
        app.compose.onNodeWithText("No account with this phone number. Please sign up.").assertIsDisplayed()
        app.compose.onNodeWithText("Your email").assertIsDisplayed()
    }
}
