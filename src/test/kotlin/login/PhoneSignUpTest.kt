/*
 * Checks the phone sign-up path: a new user gives a number, the SMS code, an email and the
 * newsletter consent, and ends in onboarding. Picking Norway is checked to change the dialing code
 * that the stored number starts with.
 */
package login

import androidx.compose.ui.test.assertIsDisplayed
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
class PhoneSignUpTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aNewUserSignsUpByPhoneWithEmailAndConsentAndLandsInOnboarding() {
        app.settle()
        app.signUpByPhone("87654321", "new@example.com")
        val user = Backend.users.single()
        // The number is stored with the +45 prefix, so 87654321 becomes +4587654321.
        assertEquals("+4587654321" to "new@example.com", user.phone to user.email)
        // The consent toggle sets the email flag under the marketing consents to true.
        assertEquals(true, ((user.consents as Map<*, *>)["marketing"] as Map<*, *>)["email"])
        app.compose.onNodeWithText("Get started").assertIsDisplayed()
    }

    @Test
    fun aNewUserWhoPicksNorwayGetsTheCodeAtTheNorwegianNumberAndSignsUp() {
        app.settle()
        app.signUpByPhone("41876502", "nor@example.com", country = "Norway (+47)")
        // The dialing code comes from the country label, so +47 with 41876502 gives +4741876502.
        assertEquals("+4741876502", Backend.users.single().phone)
    }
}
