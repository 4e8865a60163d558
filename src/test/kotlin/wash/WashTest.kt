/*
 * Holds the steps the wash tests share as AppRule extensions, plus tests for reaching and leaving
 * the wash offers. openWash signs in, sets a fixed position and grants location before opening car
 * wash. buyBasicWash walks from the Basic offer through plate entry and card choice to the
 * slide-to-buy gesture. click finds a clickable node by part of its text, scrolls to it when it
 * can and settles after. The tests check the offers shown, back from the offers to Home, and that
 * a guest with no position reaches No location on each opening.
 */
package wash

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import backend.Backend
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


/** A signed-in user near station 101 who shares their location opens car wash from Home. */
fun AppRule.openWash(): Backend.User {
    settle()
    val user = signIn()
    // The position and permissions must be in place before Car wash is clicked; each test class's
    // @After resets the position to null.
    DeviceLocation.location = DeviceLocation.at(59.33, 18.06)
    shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    click("Car wash")
    return user
}

/** Buys the Basic wash offer for [plate] with the card named [card], up to sliding to buy. */
fun AppRule.buyBasicWash(plate: String, card: String) {
    click("Basic wash")
    click("Get started")
    // The plate screen is taken to have a single text field, since onNode needs exactly one match.
    compose.onNode(hasSetTextAction()).performTextReplacement(plate)
    click("Next")
    click(card)
    // The slider's thumb sits at its left end; the tab bar covers the lower part of it.
    val y = compose.onNode(hasText("Slide to buy")).fetchSemanticsNode().boundsInRoot.center.y - 20f
    // Drags from x 30, on the thumb, to x 405 in root coordinates over 400 ms, along the line
    // found above.
    compose.onRoot().performTouchInput { swipe(Offset(30f, y), Offset(405f, y), 400) }
    settle()
}

fun AppRule.click(text: String) {
    // The text is matched as a substring, so it must pick out exactly one clickable node or onNode
    // fails. runCatching lets a node outside any scrolling container be clicked without scrolling,
    // and the click goes through the OnClick semantics action rather than a touch.
    compose.onNode(hasText(text, substring = true) and hasClickAction()).apply { runCatching { performScrollTo() } }
        .performSemanticsAction(SemanticsActions.OnClick)
    settle()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WashTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forgetPosition() {
        DeviceLocation.location = null
    }

    @Test
    fun aUserAtASetPositionSeesTheBackendsWashOffers() {
        app.openWash()
        app.compose.onNodeWithText("Wash subscription", substring = true).assertExists()
        app.compose.onNodeWithText("Basic wash", substring = true).assertExists()
        app.compose.onNodeWithText("Premium wash", substring = true).assertExists()
    }

    @Test
    fun aUserWithNoWashesGoesBackFromTheOffersToHome() {
        app.openWash()
        // Presses back through the activity's dispatcher, as a system back would.
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.compose.onNodeWithText("Basic wash", substring = true).assertDoesNotExist()
        // Home's clickable Car wash entry shows that the offers were left.
        app.compose.onNode(hasText("Car wash") and hasClickAction()).assertExists()
    }

    @Test
    fun aGuestWithoutLocationGoesBackFromNoLocationToHome() {
        // No signIn and no position here, so car wash has no location to use.
        app.settle()
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Car wash"))
        app.click("Car wash")
        app.compose.onNodeWithText("No location").assertExists()
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.compose.onNodeWithText("No location").assertDoesNotExist()
        // Leaving Home for Stations and coming back checks that No location opens again, and not
        // only on the first entry.
        app.compose.onNodeWithText("Stations").performClick()
        app.settle()
        app.compose.onNodeWithText("Home").performClick()
        app.settle()
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Car wash"))
        app.click("Car wash")
        app.compose.onNodeWithText("No location").assertExists()
    }
}
