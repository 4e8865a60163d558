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
import se.q8.mobileapp.MainActivity
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MigrationTest {
    @get:Rule
    val app = AppRule()

    /** Opens the app again, as the launcher does, over the one that runs. */
    private fun restart() {
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        ActivityScenario.launch<MainActivity>(Intent(app.compose.activity, MainActivity::class.java))
        app.settle()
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

    /** Taps the "Start fresh" link (the last shown) on its last letter, where its link is. */
    private fun startFresh() {
        val link = app.compose.onAllNodes(hasText("Start fresh", substring = true)).onLast()
        val layout = mutableListOf<TextLayoutResult>()
        link.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        link.performTouchInput { click(layout[0].getBoundingBox(layout[0].layoutInput.text.length - 1).center) }
        app.settle()
    }

    @Test
    fun anOldAppUserIsOfferedMigrationAtStart() {
        startAsOldAppUser()
        app.compose.onNodeWithText("Move your account").assertExists()
    }

    @Test
    fun migratingByPhone() {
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
    }
}
