package migration

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.login.MigrationFlags
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.q8.mobileapp.MainActivity
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
// Robolectric's legacy text layout puts a styled run's letters at its ends only, so no tap lands
// inside the "Start fresh" link; native graphics lays text out as a device does.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MigrationTest {
    @get:Rule
    val app = AppRule()

    private var shown: ActivityScenario<MainActivity>? = null

    /**
     * Closes the app and opens it again, as the launcher does. (A closed app's screen no longer
     * takes the navigation requests that the new one's start makes.)
     */
    private fun restart() {
        (shown ?: app.compose.activityRule.scenario).moveToState(Lifecycle.State.DESTROYED)
        shown = ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        // The splash waits for Firebase's first auth state before it picks the start screen.
        repeat(2) { app.settle() }
    }

    /**
     * A user of the old app (signed in to Firebase by phone, no migrated claim, not in this app)
     * starts the app; the guest start before it stored the skip flag, which is cleared.
     */
    private fun startAsOldAppUser(phone: String = "+4520304050"): String {
        app.settle()
        val verificationId = Backend.sendCode(phone)
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthCredential(verificationId, Backend.codesSent.getValue(verificationId).second, phone, null, false))
        app.compose.activity.getSharedPreferences("migration-flags", Context.MODE_PRIVATE).edit().clear().commit()
        restart()
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    /** Taps the "Start fresh" link (the last shown) on a letter in its middle, where its link is. */
    private fun startFresh() {
        val link = app.compose.onAllNodes(hasText("Start fresh", substring = true)).onLast()
        val layout = mutableListOf<TextLayoutResult>()
        link.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        link.performTouchInput { click(layout[0].getBoundingBox(layout[0].layoutInput.text.length / 2).center) }
        app.settle()
    }

    @Test
    fun anOldAppUserIsOfferedMigrationAtStart() {
        startAsOldAppUser()
        app.compose.onNodeWithText("Move your account").assertExists()
    }

    @Test
    fun anOldAppUserWhoDeclinesIsSignedOutAndNotAskedAgain() {
        startAsOldAppUser()
        startFresh()
        app.compose.onNodeWithText("Are you sure?").assertExists()
        startFresh()
        assertTrue(MigrationFlags.get("dk-migration-skip"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        restart()
        app.compose.onNodeWithText("Move your account").assertDoesNotExist()
        app.compose.onNodeWithText("Home").assertExists()
    }

    @Test
    fun anOldAppUserMigratesByPhoneAndLandsSignedIn() {
        val oldId = startAsOldAppUser()
        app.compose.onNodeWithText("Move my account").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNode(hasSetTextAction()).performTextInput("20304050")
        app.compose.onNodeWithText("Update").performClick()
        app.settle()
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(Backend.codesSent.values.single().second)
        app.settle()
        app.compose.onNode(hasSetTextAction()).performTextInput("old@example.com")
        app.compose.onNode(isToggleable()).performClick()
        app.compose.onNodeWithText("Continue").performClick()
        app.settle()
        val user = Backend.users.single()
        assertEquals("old@example.com" to oldId, user.email to user.migratedMobileProfileId)
        app.compose.onNodeWithText("Get started").assertExists()
    }
}
