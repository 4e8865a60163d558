/*
 * Drives the Profile tab under Robolectric on a fixed phone-sized screen through Compose
 * semantics, signing a user in on the Backend object and then checking both the screen and that
 * user's fields on Backend. Helpers tap a node by its text and settle the app, open Settings
 * through the top bar's text-less gear, and copy the window into a bitmap so tests in native
 * graphics mode can read real pixels. Member tests set both the Backend member flag and the member
 * data in CurrentUserStore before opening Profile.
 */
package account

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.syvinor.shake.Shake
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import payments.signIn
import phoneauth.CurrentUserStore
import start.AppRule

/** The Profile tab and its settings, as a signed-in user goes through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    @get:Rule
    val app = AppRule()

    /**
     * The settle after the tap means the next lookup works on the screen the tap led to.
     */
    private fun click(text: String) {
        app.compose.onNodeWithText(text).performClick()
        app.settle()
    }

    /** Signs a user in and opens Profile > Settings (the gear: the top bar's button without text). */
    private fun openSettings(): Backend.User {
        app.settle()
        val user = signIn()
        click("Profile")
        // The first clickable node the filter keeps is taken as the gear, so this holds only while
        // the gear comes first in semantics order.
        app.compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).onFirst().performClick()
        app.settle()
        return user
    }

    private fun windowPicture(): Bitmap {
        val window = app.compose.activity.window
        // ARGB_8888 at the full decor view size, so getPixels later yields one packed colour int
        // per window pixel.
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // The callback is empty; idling the main looper right after runs what was posted to the
        // handler before the bitmap is returned.
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        return bitmap
    }

    /** Signs a member in: the backend's member flag, and the active sub-account and member code the app keeps. */
    private fun signInMember(): Backend.User {
        app.settle()
        // apply returns the same Backend user, so callers can read its accountId for the expected
        // member code.
        val user = signIn().apply { member = true }
        // currentUser() is non-null only once signIn has taken effect; otherwise the !! throws and
        // the test fails here.
        val store = GlobalContext.get().get<CurrentUserStore>()
        // The member code is "MEMBER-" plus the account id, which the QR test decodes and
        // compares; the one sub-account is ACTIVE with id accountId-1.
        store.dispatch(CurrentUserStore.Event.Update(store.currentUser()!!.copy(qrCode = "MEMBER-${user.accountId}",
            subAccounts = listOf(SubAccount("${user.accountId}-1", user.accountId, AccountStatus.ACTIVE, null, null)))))
        return user
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMemberSeesTheirStampsAndMemberQrCode() {
        val user = signInMember()
        click("Profile")
        app.compose.onNodeWithText("Your stamps").assertExists()
        click("Member ID")
        // The sheet opens half way; the user drags it up to see the code.
        app.compose.onRoot().performTouchInput { swipeUp(startY = bottom - 20f, endY = top + 20f) }
        app.settle()
        val bitmap = windowPicture()
        // Pixels are copied row by row with the stride equal to the width, so the array holds
        // exactly width × height ints.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // RGBLuminanceSource turns the ARGB ints into grey levels and HybridBinarizer thresholds
        // them; QRCodeReader throws if no code is found in the window, which fails the test before
        // the assert.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("MEMBER-${user.accountId}", code)
    }

    @Test
    fun aMemberOpensHowStampsWorkFromTheStampsCard() {
        signInMember()
        click("Profile")
        click("Your stamps")
        app.compose.onNodeWithText("How stamps work").assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingsTitleIsDrawnDarkOnItsLightSurface() {
        openSettings()
        // The header holds the title twice: a transparent copy that keeps its height, then the one shown.
        val bounds = app.compose.onAllNodesWithText("Settings").onLast().fetchSemanticsNode().boundsInWindow
        val picture = windowPicture()
        // toInt truncates, so the region may be up to one pixel smaller than the title's bounds on
        // each axis.
        val pixels = IntArray(bounds.width.toInt() * bounds.height.toInt())
        // Reads only the title's rectangle, offset by its window position, with the stride set to
        // the region width.
        picture.getPixels(pixels, 0, bounds.width.toInt(), bounds.left.toInt(), bounds.top.toInt(), bounds.width.toInt(), bounds.height.toInt())
        // Color.luminance runs from 0 to 1; one pixel below 0.5 is enough, e.g. dark text at 0
        // inside a box of white background at 1.
        assertTrue(pixels.any { android.graphics.Color.luminance(it) < 0.5f })
    }

    @Test
    fun aUserChangesTheirNameEmailAndPhone() {
        val user = openSettings()
        click("Personal info")
        // Edit buttons are picked by index: 0 opens the name sheet, 2 the phone and 1 the email,
        // matching the values asserted at the end.
        app.compose.onAllNodesWithText("Edit")[0].performClick()
        app.settle()
        // The name sheet has two text fields: index 0 takes the first name, index 1 the last name.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Ann")
        app.compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Berg")
        click("Save")
        app.compose.onAllNodesWithText("Edit")[2].performClick()
        app.settle()
        // Typed without a country code; the assertion below expects the phone stored as
        // +46709876543.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("709876543")
        // More than one Save is on screen once the phone sheet is open, so the last clickable one
        // is used.
        app.compose.onAllNodes(hasText("Save") and hasClickAction()).onLast().performClick()
        app.settle()
        app.compose.onAllNodesWithText("Edit")[1].performClick()
        app.settle()
        app.compose.onNode(hasSetTextAction()).performTextReplacement("ann@example.com")
        click("Save")
        // Reads the Backend user object directly, so this checks that all three edits reached the
        // backend, not only the screen.
        assertEquals(listOf("Ann", "Berg", "ann@example.com", "+46709876543"), listOf(user.firstName, user.lastName, user.email, user.phone))
        // The sheet closed: Personal info shows the new email, with no field left open.
        app.compose.onAllNodes(hasSetTextAction()).assertCountEquals(0)
        app.compose.onNodeWithText("ann@example.com").assertExists()
    }

    @Test
    fun aUserWhoseSignInIsOldConfirmsTheirPhoneToChangeTheEmail() {
        // The previous limit is kept and restored in finally, so later tests see the usual
        // recent-login window even if this one fails.
        val auth = FirebaseAuth.getInstance()
        val limit = auth.recentLoginLimit
        try {
            auth.recentLoginLimit = Duration.ofSeconds(3)
            val user = openSettings()
            click("Personal info")
            // The sign-in grows older than the stand-in's limit.
            Thread.sleep(3_100)
            // After 3.1 s against a 3 s limit, saving the email has to go through phone
            // confirmation.
            app.compose.onAllNodesWithText("Edit")[1].performClick()
            app.settle()
            app.compose.onNode(hasSetTextAction()).performTextReplacement("ann@example.com")
            click("Save")
            // The code goes to the signed-in user's phone; the user types it.
            app.compose.onNodeWithText("To continue, enter the code we sent to +46701234567").assertExists()
            // codesSent values are pairs of phone and code; last picks the newest code sent to
            // this user's phone.
            val code = Backend.codesSent.values.last { it.first == user.phone }.second
            app.compose.onNode(hasSetTextAction()).performTextReplacement(code)
            app.settle()
            assertEquals("ann@example.com", user.email)
            app.compose.onNodeWithText("ann@example.com").assertExists()
        } finally {
            auth.recentLoginLimit = limit
        }
    }

    @Test
    fun aUserTogglesTheMarketingConsent() {
        val user = openSettings()
        click("Marketing consent")
        app.compose.onNode(isToggleable()).performClick()
        app.settle()
        // consents is untyped here, so it is cast as nested maps: marketing, then email, must be
        // true after the toggle.
        assertEquals(true, ((user.consents as Map<*, *>)["marketing"] as Map<*, *>)["email"])
    }

    @Test
    fun aUserBecomesAMember() {
        app.settle()
        val user = signIn()
        click("Profile")
        // The membership banner: the second button without text, after the settings gear.
        app.compose.onAllNodes(hasClickAction() and !hasText("", substring = true))[1].performClick()
        app.settle()
        // performSemanticsAction runs the node's OnClick action directly instead of injecting a
        // touch at its centre as performClick does.
        app.compose.onNode(hasText("Become a member") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        // The member flag is read from the Backend user, so joining has to reach the backend.
        assertTrue(user.member)
        app.compose.onNodeWithText("Your stamps").assertExists()
    }

    @Test
    fun aUserSharesTheirLogs() {
        openSettings()
        click("Share logs")
        // Robolectric's shadow application records started activities; the next one must be the
        // share chooser.
        val chooser = shadowOf(app.compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent; its EXTRA_STREAM URI's last path segment is
        // looked up as a file in the app's external files directory.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/zip", share.type)
        val zip = File(app.compose.activity.getExternalFilesDir(null), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!)
        // Passes if any entry name ends with app-logs.log; use closes the ZipFile either way.
        assertTrue(ZipFile(zip).use { z -> z.entries().toList().any { it.name.endsWith("app-logs.log") } })
    }

    @Test
    fun aUserLogsOut() {
        openSettings()
        click("Log out")
        // After log-out, Profile shows the signed-out text.
        app.compose.onNodeWithText("You are not logged in").assertExists()
        // The report SDK records the log-out call with its token masked.
        assertEquals(listOf("***"), Shake.networkRequests.filter { it.url.endsWith("/logout") }.map { it.requestHeaders["Authorization"] })
    }

    @Test
    fun aUserDeletesTheirAccount() {
        openSettings()
        click("Personal info")
        click("Delete account")
        // After the first tap two "Delete account" nodes exist; the last one is the confirming
        // button.
        app.compose.onAllNodesWithText("Delete account").onLast().performClick()
        app.settle()
        // signIn created the only user, so an empty Backend.users shows the account was deleted.
        assertTrue(Backend.users.isEmpty())
        app.compose.onNodeWithText("You are not logged in").assertExists()
    }

    @Test
    fun deletingAnAccountTheBackendNoLongerHoldsStillSignsOut() {
        val user = openSettings()
        click("Personal info")
        click("Delete account")
        // The user is removed from Backend before confirming, so the delete request finds no such
        // user; the test still expects sign-out and the dialog gone.
        Backend.users.remove(user)
        app.compose.onAllNodesWithText("Delete account").onLast().performClick()
        app.settle()
        // No FirebaseAuth user is left after the failed delete.
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        app.compose.onNodeWithText("Delete your account?").assertDoesNotExist()
    }
}
