/*
 * Drives a BankID log-in from the Profile tab against the backend's configurable BankID behaviour.
 * Time is advanced in steps of one second. Each step sleeps for real, because the QR code reads
 * the wall clock. It also idles the main looper by a second, because polling runs there. Four
 * scenarios follow: a known user logs in while the QR code changes; an unknown person is sent to
 * sign up; closing the sheet stops the log-in; and an unsigned order expires.
 */
package login

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.login.AccountViewModel
import backend.Backend
import java.time.Duration
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BankIdLogInTest {
    @get:Rule
    val app = AppRule()

    /** A second passes, on the clock the QR code reads and on the main looper that polls. */
    private fun aSecondPasses() {
        // The real sleep is needed because idling the looper does not move the clock the QR code
        // reads. Without it the contents would not change.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.settle()
    }

    /** From the Profile tab's log-in screen, a BankID log-in: its QR code shows. */
    private fun startBankIdLogIn() {
        app.settle()
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Log in").performClick()
        app.settle()
        app.compose.onNodeWithText("Log in with BankID").performClick()
        app.settle()
        app.compose.onNodeWithText("Scan the QR code").assertIsDisplayed()
    }

    /** The back button: it closes the QR code sheet, then the log-in screen. */
    private fun back() {
        // onBackPressed must run on the UI thread. The first back closes the QR sheet, and a
        // second one closes the log-in screen.
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.settle()
    }

    @Test
    fun anExistingUserLogsInWithBankIdWhileTheQrCodeChanges() {
        // The backend's BankID person is given an account, so the sign completes as a log-in.
        Backend.addUser(personalNumber = Backend.bankIdPerson.first, firstName = "Ada", lastName = "Lovelace")
        startBankIdLogIn()
        // Reads the QR state straight from the view model, because the code's contents are not
        // exposed as text.
        val qrCode = app.compose.activity.getViewModel<AccountViewModel>().qrCodeState
        val first = qrCode.value!!.contents
        aSecondPasses()
        app.compose.onNodeWithText("Scan the QR code").assertIsDisplayed()
        assertNotEquals(first, qrCode.value!!.contents)
        // A second step gives the poll time to see the completed order before Profile is opened.
        aSecondPasses()
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Ada Lovelace").assertIsDisplayed()
    }

    @Test
    fun aBankIdLogInWithoutAnAccountGoesOnToSignUp() {
        startBankIdLogIn()
        // Two steps let the order complete for a person with no account, which is expected to end
        // on the sign-up screen.
        aSecondPasses()
        aSecondPasses()
        app.compose.onNodeWithText("No account with this phone number. Please sign up.").assertIsDisplayed()
        app.compose.onNodeWithText("Sign up").assertIsDisplayed()
    }

    @Test
    fun closingTheQrCodeSheetStopsTheLogIn() {
        Backend.addUser(personalNumber = Backend.bankIdPerson.first, firstName = "Ada", lastName = "Lovelace")
        startBankIdLogIn()
        // Closing the sheet and then letting two seconds pass proves that no log-in completes in
        // the background.
        back()
        aSecondPasses()
        aSecondPasses()
        app.compose.onNodeWithText("Log in with BankID").assertIsDisplayed()
        back()
        app.compose.onNodeWithText("Ada Lovelace").assertDoesNotExist()
        app.compose.onNodeWithText("Log in").assertIsDisplayed()
    }

    @Test
    fun anOrderNobodySignsInItsTimeExpiresAndItsDialogLeadsHome() {
        // The order is never signed and lives for 2 seconds. Three one-second steps pass that
        // limit, so the expiry dialog shows.
        Backend.bankIdSigns = false
        Backend.bankIdOrderTime = Duration.ofSeconds(2)
        startBankIdLogIn()
        repeat(3) { aSecondPasses() }
        app.compose.onNodeWithText("The QR code has expired").assertIsDisplayed()
        app.compose.onNodeWithText("Start the login again to get a new QR code.").assertIsDisplayed()
        // Back dismisses the expiry dialog and is expected to leave the log-in flow for Home,
        // where the sign-up card is.
        back()
        app.compose.onNodeWithText("Scan the QR code").assertDoesNotExist()
        app.compose.onNodeWithText("Log in with BankID").assertDoesNotExist()
        app.compose.onNodeWithText("Become a member").assertExists()
    }
}
