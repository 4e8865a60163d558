/*
 * Each test usually sets a device position through DeviceLocation before the app settles, opens
 * the stations tab and reads the Compose semantics tree. On-screen bounds check order and
 * placement, and Robolectric's queue of started activities checks the intents sent outside the
 * app. Touch mode is set before AppRule starts the activity so that no field takes focus on its
 * own. The After hook resets the position and the sign-in, which would otherwise carry into the
 * next test.
 */
package stations

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import devicelocation.DeviceLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.signIn
import start.AppRule
import start.touchMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StationsTabTest {
    /**
     * Order 0 runs before AppRule at order 1, so the window is already in touch mode when the
     * activity starts.
     */
    @get:Rule(order = 0)
    val touchMode = touchMode()

    @get:Rule(order = 1)
    val app = AppRule()

    @After
    fun forgetPosition() {
        // Both are process-wide state, not owned by the per-test app.
        DeviceLocation.location = null
        FirebaseAuth.getInstance().signOut()
    }

    private fun openStationsTab() {
        // Set before the app settles, so the tab is first shown with this known position.
        DeviceLocation.location = DeviceLocation.at(55.6, 13.0)
        app.settle()
        app.compose.onNodeWithText("Stations").performClick()
        app.settle()
    }

    /** The last activity the app started (the queue is emptied). */
    private fun lastStarted(): Intent? {
        val shadow = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Each nextStartedActivity call removes one intent and returns null once the queue is
        // empty. The sequence therefore drains the queue and keeps only the last intent, and
        // returns null when nothing was started.
        return generateSequence { shadow.nextStartedActivity }.lastOrNull()
    }

    @Test
    fun theTabListsTheBackendsStationsNearestFirst() {
        openStationsTab()
        // Nearest first from the set position, not the data file's order.
        val top = listOf("Ring Road Automat", "Mill Street", "Harbour Road").map {
            // Each station's top edge in root coordinates. Comparing the list with its sorted copy
            // checks only these three stations' relative vertical order, whatever else is listed
            // between them.
            app.compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
        }
        assertEquals(top.sorted(), top)
    }

    @Test
    fun aStationsDetailsOfferNavigateAndCall() {
        openStationsTab()
        app.compose.onNodeWithText("Mill Street").performClick()
        app.settle()
        app.compose.onNodeWithText("Rental").assertExists()
        // The navigate button is found by geometry: a clickable node with the same top edge as
        // Call and a right edge at or left of Call's left edge.
        val call = app.compose.onNode(hasText("Call") and hasClickAction()).fetchSemanticsNode().boundsInRoot
        // The navigate button is the icon button left of Call.
        app.compose.onNode(hasClickAction() and SemanticsMatcher("left of Call") {
            it.boundsInRoot.top == call.top && it.boundsInRoot.right <= call.left
        }).performClick()
        app.settle()
        // The geo URI carries the coordinates both as the location and in the query, with the
        // station name URL-encoded as the label.
        assertEquals("geo:57.7089,11.9746?q=57.7089,11.9746(Mill%20Street)", lastStarted()?.dataString)
        app.compose.onNode(hasText("Call") and hasClickAction()).performClick()
        app.settle()
        assertEquals("tel:+46 31 555 020 02", lastStarted()?.dataString)
    }

    @Test
    fun aSearchNarrowsTheListByNameOrAddress() {
        openStationsTab()
        // onNode needs exactly one match, so the search field has to be the only node with a
        // set-text action.
        app.compose.onNode(hasSetTextAction()).performTextInput("lake lane")
        app.settle()
        app.compose.onNodeWithText("Lakeside").assertExists()
        app.compose.onNodeWithText("Mill Street").assertDoesNotExist()
    }

    @Test
    fun theSearchShowsTheLastThreeStationsOpened() {
        openStationsTab()
        // Four stations are opened in turn, each closed with back, so the recently visited list
        // fills past three entries.
        for (name in listOf("Lakeside", "Harbour Road", "Mill Street", "Ring Road Automat")) {
            app.compose.onNodeWithText(name).performScrollTo().performClick()
            app.settle()
            app.compose.activity.onBackPressedDispatcher.onBackPressed()
            app.settle()
        }
        app.compose.onNode(hasSetTextAction()).performClick()
        app.settle()
        val recent = app.compose.onNodeWithText("Recently visited").fetchSemanticsNode().boundsInRoot
        val nearby = app.compose.onNodeWithText("Nearby").fetchSemanticsNode().boundsInRoot
        // A station counts as recent when any node with its name has its top between the bottom of
        // the Recently visited heading and the top of the Nearby heading. The same name may also
        // appear again under Nearby.
        val shown = listOf("Lakeside", "Harbour Road", "Mill Street", "Ring Road Automat").filter { name ->
            app.compose.onAllNodesWithText(name).fetchSemanticsNodes().any { it.boundsInRoot.top in recent.bottom..nearby.top }
        }
        // shown keeps the order of the input list, not the order on screen, so this checks which
        // stations appear and not their order.
        assertEquals(listOf("Harbour Road", "Mill Street", "Ring Road Automat"), shown)
    }

    @Test
    fun aFilterHidesStationsWithoutThatService() {
        openStationsTab()
        app.compose.onNodeWithText("Filters").performClick()
        app.settle()
        // Scrolled into view first because the option may lie below the visible part of the
        // filters. Apply is pressed before the list is checked.
        app.compose.onNodeWithText("Fast charging 150 kW").performScrollTo().performClick()
        app.compose.onNodeWithText("Apply").performClick()
        app.settle()
        app.compose.onNodeWithText("Harbour Road").assertExists()
        app.compose.onNodeWithText("Ring Road Automat").assertDoesNotExist()
    }

    @Test
    fun theMapButtonShowsTheMapWithItsStationsAndListReturns() {
        openStationsTab()
        app.compose.onNodeWithText("Map").performClick()
        app.settle()
        // The Map toggle's label disappears while the map shows and returns after List is pressed.
        app.compose.onNodeWithText("Map").assertDoesNotExist()
        // The map itself stays blank here; the row of station cards under it shows.
        app.compose.onNodeWithText("Harbour Road").assertExists()
        app.compose.onNodeWithText("List").performClick()
        app.settle()
        app.compose.onNodeWithText("Map").assertExists()
    }

    @Test
    fun aStationsDetailsShowItsOpeningStatus() {
        openStationsTab()
        app.compose.onNodeWithText("Mill Street").performClick()
        app.settle()
        // Its backend hours are 00:00 to 24:00 every day.
        app.compose.onNodeWithText("Open 24 hours").assertExists()
    }

    @Test
    fun theClosestStationSheetShowsTheNearestThoughAnotherWasOpenedLater() {
        // Fine location is granted, then the activity goes through STARTED back to RESUMED, so the
        // resume runs with the permission already granted.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        // Home shows its sections to a signed-in user.
        signIn()
        openStationsTab()
        // Ring Road Automat is opened before Mill Street, so the station opened last is not the
        // one expected on the closest-station card.
        for (name in listOf("Ring Road Automat", "Mill Street")) {
            app.compose.onNodeWithText(name).performClick()
            app.settle()
            app.compose.activity.onBackPressedDispatcher.onBackPressed()
            app.settle()
        }
        // The Home tab's closest-station card opens the sheet.
        app.compose.onNodeWithText("Home").performClick()
        app.settle()
        // Clicked through the semantics action rather than a touch, so the click does not depend
        // on where the card sits at that moment.
        app.compose.onNodeWithText("Ring Road Automat").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        // The sheet (its opening status shows) is the nearest's, not Mill Street's, opened after it.
        app.compose.onNodeWithText("Open 24 hours").assertExists()
        app.compose.onNodeWithText("Mill Street").assertDoesNotExist()
    }

    @Test
    fun aStationsDetailsOpenWithoutADevicePosition() {
        // Unlike openStationsTab, no position is set here, so the details have to open while
        // DeviceLocation.location stays null.
        app.settle()
        app.compose.onNodeWithText("Stations").performClick()
        app.settle()
        app.compose.onNodeWithText("Mill Street").performClick()
        app.settle()
        app.compose.onNodeWithText("Rental").assertExists()
    }
}
