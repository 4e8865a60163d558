/*
 * Checks that a known user who logs in by phone sees their name on Profile. The report SDK must
 * then hold that user's account id as its user id and the user's email in its metadata.
 */
package login

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Backend
import com.syvinor.shake.Shake
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneLogInTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun anExistingUserLogsInByPhoneSeesTheirNameAndTheReportSdkGetsThem() {
        // The stored phone is +45 followed by 12345678, which is what the Danish default dialing
        // code builds from the entered number.
        Backend.addUser(phone = "+4512345678", email = "ada@example.com", firstName = "Ada", lastName = "Lovelace")
        app.settle()
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Log in").performClick()
        app.settle()
        app.enterNumberAndCode("12345678")
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Ada Lovelace").assertIsDisplayed()
        // single() fails unless exactly one user exists, so the log-in must not have created
        // another.
        assertEquals(Backend.users.single().accountId, Shake.userId)
        assertEquals("ada@example.com", Shake.userMetadata["email"])
    }
}
