package onboarding

import android.Manifest
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.Backend
import login.signUpByPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingTest {
    @get:Rule
    val app = AppRule()

    /** A new phone user starts onboarding and saves their name; the membership step follows. */
    private fun saveTheNameOfANewUser() {
        app.settle()
        app.signUpByPhone("87654321", "grace@example.com")
        app.compose.onNodeWithText("Get started").performClick()
        app.settle()
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("Grace")
        app.compose.onAllNodes(hasSetTextAction())[1].performTextInput("Hopper")
        app.compose.onNodeWithText("Save").performClick()
        app.settle()
    }

    /**
     * A phone user gets no add-phone step. The notification step is declined (the host answers the
     * permission request with no grant), which moves on as its Skip does and ends onboarding.
     */
    @Test
    fun aNewUserSavesTheirNameBecomesAMemberAndIsAskedForNotificationsThenLandsOnHome() {
        saveTheNameOfANewUser()
        app.compose.onNode(hasText("Become a member") and hasClickAction()).performClick()
        app.settle()
        val before = shadowOf(app.compose.activity).lastRequestedPermission
        app.compose.onNodeWithText("Turn on notifications").performClick()
        app.settle()
        val asked = shadowOf(app.compose.activity).lastRequestedPermission
        assertTrue(asked !== before && Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        app.compose.onNodeWithText("Skip").assertDoesNotExist()
        app.compose.onNodeWithText("Home").assertExists()
        val user = Backend.users.single()
        assertEquals("Grace Hopper", "${user.firstName} ${user.lastName}")
        assertTrue(user.member)
    }

    @Test
    fun theMemberBenefitsSheetHeadsItsListApart() {
        saveTheNameOfANewUser()
        app.compose.onNodeWithText("Member benefits").performClick()
        app.settle()
        // The step's link under the sheet, and the sheet's heading; the list has its own.
        app.compose.onAllNodesWithText("Member benefits").assertCountEquals(2)
        app.compose.onNodeWithText("What you get").assertExists()
    }
}
