/*
 * Checks the vouchers screen reached through a deep link at launch, for a signed-in user who owns
 * one free-product voucher. signIn signs in both Firebase Auth and the app's CurrentUserStore.
 * openVoucher adds the voucher, moves the running activity down to CREATED, launches a new
 * MainActivity with the link and opens the voucher.
 */
package vouchers

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import se.q8.mobileapp.MainActivity
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import java.time.Instant
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import phoneauth.CurrentUserStore
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class VouchersTest {
    @get:Rule
    val app = AppRule()

    /** Signs a backend user in as the app keeps its session: Firebase's phone sign-in and the current-user store. */
    private fun signIn(): Backend.User {
        val phone = "+46701234567"
        val token = Backend.addUser(phone = phone)
        val user = Backend.user(token)!!
        val verificationId = Backend.sendCode(phone)
        // The credential is built from the verification id and the second part of the backend's
        // codesSent entry for that id.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthCredential(verificationId, Backend.codesSent.getValue(verificationId).second, phone, null, false))
        // The store update gives the app the backend token for this user. The account id fills
        // both of the first two fields.
        GlobalContext.get().get<CurrentUserStore>().dispatch(CurrentUserStore.Event.Update(
            CurrentUser(user.accountId, user.accountId, "Test", "User", user.email, phone, null, emptyList(), token, "refresh")))
        return user
    }

    /** A signed-in user with a free coffee voucher opens the exampleapp://vouchers link at launch, then the voucher. */
    private fun openVoucher() {
        app.settle()
        val user = signIn()
        // Added after sign-in and before the link is launched. Its expiration is 30 days (30 × 86
        // 400 s) ahead.
        user.vouchers += mutableMapOf("id" to "VO1", "name" to "Free coffee", "type" to "FREE_PRODUCT",
            "expiration" to Instant.now().plusSeconds(30 * 86400).toString(), "qrCode" to "QR1", "terms" to "One regular coffee", "isActive" to true)
        // Stops the first activity, so the activity launched next with the link is the only
        // resumed one.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://vouchers"), app.compose.activity, MainActivity::class.java))
        app.settle()
        app.compose.onNodeWithText("Free coffee").performClick()
        app.settle()
    }

    @Test
    fun theVouchersDeepLinkListsTheUsersVouchersAndOneOpens() {
        openVoucher()
        app.compose.onNodeWithText("Show this code at the checkout").assertExists()
    }

    @Test
    fun aFreeProductVoucherShowsHowStampsWorkAndTheFreeProducts() {
        openVoucher()
        // Clicked through the semantics action rather than a touch, so the click does not depend
        // on where the button sits on screen.
        app.compose.onNodeWithText("See products").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("How stamps work").assertExists()
        app.compose.onNodeWithText("A regular coffee").assertExists()
        app.compose.onNodeWithText("One basic wash").assertExists()
    }
}
