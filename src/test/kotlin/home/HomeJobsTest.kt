/*
 * Exercises the Home tab's sections through the Compose test rule, run inside touch mode. The
 * sections shown depend on the sign-in state, the location permission and the device position.
 * showHomeAgain switches to Stations and back so that Home refreshes. Taps go through the OnClick
 * semantics action, or through a touch at a measured character for the inline link. An After step
 * clears the position and signs out, so no state carries into the next test.
 */
package home

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import devicelocation.DeviceLocation
import dk.q8.mobileapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import payments.signIn
import start.AppRule
import start.touchMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeJobsTest {
    /**
     * Order 0 makes this rule the outer one, so touch mode is in place before AppRule starts the
     * app at order 1.
     */
    @get:Rule(order = 0)
    val touchMode = touchMode()

    @get:Rule(order = 1)
    val app = AppRule()

    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Clears the static position and the Firebase user, both of which outlive the app between
     * tests.
     */
    @After
    fun forget() {
        DeviceLocation.location = null
        FirebaseAuth.getInstance().signOut()
    }

    /** Home comes back into view, which refreshes its sections for the user and position. */
    private fun showHomeAgain() {
        // Going to Stations and back to Home makes Home come into view again. Each call of settle
        // lets that switch finish before the next click.
        app.compose.onNodeWithText("Stations").performClick()
        app.settle()
        app.compose.onNodeWithText("Home").performClick()
        app.settle()
    }

    @Test
    fun aSignedInUserWithoutPositionIsAskedWhereTheyAreThenSeesTheClosestStationAndOpensItsSheet() {
        app.settle()
        signIn()
        showHomeAgain()
        // Without the permission and a position: the card that asks for them.
        app.compose.onNodeWithText("Where are you?").performScrollTo().assertIsDisplayed()
        // Sets the position first, then grants the permission, then cycles the activity back to
        // RESUMED, so the resume happens with both already set.
        DeviceLocation.location = DeviceLocation.at(59.86, 17.64)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        showHomeAgain()
        // With a user and a position, neither the sign-up card, the location prompt nor the
        // station sheet's services are on screen yet.
        app.compose.onNodeWithText("Become a member").assertDoesNotExist()
        app.compose.onNodeWithText("Where are you?").assertDoesNotExist()
        app.compose.onNodeWithText("Food and drinks").assertDoesNotExist()
        app.compose.onNodeWithText("Lakeside").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        // The closest-station sheet: the station's services.
        app.compose.onNodeWithText("Food and drinks").assertExists()
    }

    // Finding which character a tap hits needs real text layout: Robolectric's native graphics.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLogInLinkOpensLogIn() {
        app.settle()
        // The link is the second "Log in" of the text; only a tap on it counts.
        val link = app.compose.onNodeWithText("Log in Log in").performScrollTo()
        val layout = mutableListOf<TextLayoutResult>()
        // The layout action fills the list with the text's TextLayoutResult. The bounding box of a
        // character needs that result.
        link.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        link.performTouchInput { click(layout[0].getBoundingBox(10).center) }
        app.settle()
        app.compose.onNodeWithText("Become a member").assertDoesNotExist()
        app.compose.onNodeWithText("Next").assertExists()
    }

    @Test
    fun theTrailerTileOpensTheRentalPage() {
        app.settle()
        // Scrolls the scrollable container until the tile is composed, since a lazy list may not
        // have built it yet.
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Rent a trailer"))
        app.compose.onNodeWithText("Rent a trailer").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        // The started intent carries the page intent under EXTRA_INTENT. The page's data string
        // must equal the configured rental URL.
        val page = shadowOf(application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(application.getString(R.string.home_trailer_rental_url), page.dataString)
    }

    @Test
    fun aSignedInUserSeesTwoOfTheirActiveWashesAndOpensOne() {
        app.settle()
        val user = signIn()
        // Three valid single washes are added for the same card, each with an HTML description.
        // Home is expected to list only two of them.
        for (plate in listOf("AB12345", "CD12345", "EF12345")) user.washes += mutableMapOf("id" to "W$plate", "cardId" to "C1",
            "transactionId" to "T$plate", "name" to "Basic wash", "type" to "SINGLE_WASH", "price" to mapOf("value" to 149.0, "currency" to "SEK"),
            "licensePlate" to plate, "date" to "2026-12-15T10:00:00Z", "singleWash" to mutableMapOf("state" to "VALID"), "subscription" to null,
            "description" to "<b>Foam</b> and rinse")
        showHomeAgain()
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("My washes"))
        assertEquals(2, app.compose.onAllNodesWithText("Single wash").fetchSemanticsNodes().size)
        // The description's HTML as its own text.
        assertEquals(2, app.compose.onAllNodesWithText("Foam and rinse").fetchSemanticsNodes().size)
        // Opens the first listed wash. The first of the three added washes has plate AB12345, and
        // the details screen is expected to show that plate.
        app.compose.onAllNodesWithText("Single wash").onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        // The tapped wash's details.
        app.compose.onNodeWithText("My washes").assertDoesNotExist()
        app.compose.onNodeWithText("AB12345").assertExists()
    }
}
