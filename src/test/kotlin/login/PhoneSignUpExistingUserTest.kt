/*
 * Checks that signing up with a number that already has an account is refused. The log-in message
 * shows on Home, the email form is skipped, and the backend still holds one user.
 */
package login

import androidx.compose.ui.test.onNodeWithText
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneSignUpExistingUserTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun signingUpWithANumberThatHasAnAccountIsRefusedWithTheLogInMessageOnHome() {
        Backend.addUser(phone = "+4512345678")
        app.settle()
        // The default +45 code with 12345678 gives the same number as the existing user.
        app.signUpByPhone("12345678", "again@example.com")
        app.compose.onNodeWithText("An account with this phone number already exists. Please log in.").assertExists()
        app.compose.onNodeWithText("Your email").assertDoesNotExist()
        app.compose.onNodeWithText("Become a member").assertExists()
        // The count stays at 1, so the refused sign-up added no user.
        assertEquals(1, Backend.users.size)
    }
}
