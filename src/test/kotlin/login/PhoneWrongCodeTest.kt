/*
 * Checks that a wrong SMS code for a known number is refused with the app's own verification
 * message.
 */
package login

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Backend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneWrongCodeTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aWrongSmsCodeIsRefusedWithTheAppsMessage() {
        Backend.addUser(phone = "+4512345678")
        app.settle()
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Log in").performClick()
        app.settle()
        // The code 000000 is passed instead of the code the backend sent, so verification fails.
        app.enterNumberAndCode("12345678", code = "000000")
        app.compose.onNodeWithText("The verification code is not valid.").assertIsDisplayed()
    }
}
