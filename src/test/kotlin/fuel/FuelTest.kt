package fuel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import contracts.Mapper
import devicelocation.DeviceLocation
import eu.quamera.pia.PiaSDK
import message.ErrorMessage
import onboarding.OnboardingFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.signIn
import start.AppRule

/** Paying at the pump, from the Home tab's Fuel button, at a position the location stand-in gives. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FuelTest {
    @get:Rule
    val app = AppRule()

    private val fleetCard = mapOf("id" to "C1", "type" to "FLEET_CARD", "provider" to "Business Basic",
        "data" to mapOf("cardNumber" to "**** 1234", "customName" to "Work car", "expiry" to "12/30"))

    @After
    fun forget() {
        DeviceLocation.location = null
        // The Firebase Auth stand-in outlives the app; a user left in it starts the next app in the account migration.
        FirebaseAuth.getInstance().signOut()
        PiaSDK.reset()
    }

    /**
     * A signed-in user who has seen the fuel onboarding opens Fuel at [lat], [lng] (by default the
     * entrance of station 101).
     */
    private fun openFuel(lat: Double = 59.3328, lng: Double = 18.0652, card: Map<String, Any?> = fleetCard): Backend.User {
        OnboardingFlags.markSeen("AtStationOnboarding:v1")
        app.settle()
        val user = signIn()
        user.cards += card.toMutableMap()
        DeviceLocation.location = DeviceLocation.at(lat, lng)
        shadowOf(app.compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        // Through the semantics action: Home's sections move as the user and the position come, and a
        // tap may land on the closest-station card, which opens the Stations tab.
        app.compose.onNodeWithText("Fuel").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        return user
    }

    // Through the semantics action: the tab bar covers the foot of the fuel screens.
    private fun click(text: String) {
        app.compose.onNodeWithText(text, substring = true).performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
    }

    @Test
    fun aFleetCardFuellingRunsToItsReceipt() {
        val user = openFuel()
        click("2")
        click("Work car")
        click("Start fuelling")
        app.compose.onNode(hasSetTextAction()).performTextInput("1234")
        click("Continue")
        app.compose.onNodeWithText("Lift the nozzle and start fuelling.").assertIsDisplayed()
        app.compose.waitUntil(15_000) { app.compose.onAllNodesWithText("See receipt").fetchSemanticsNodes().isNotEmpty() }
        click("See receipt")
        // The receipt sheet over the result screen: the amount on both, the payment method on the sheet.
        app.compose.onNodeWithText("Payment method").assertIsDisplayed()
        assertEquals(2, app.compose.onAllNodesWithText("583.50 SEK").fetchSemanticsNodes().size)
        assertEquals(listOf("FUEL"), user.purchases.map { it["type"] })
    }

    @Test
    fun onTheConfirmStepAnotherFleetCardAndPumpAreChosenAndStarted() {
        val user = openFuel()
        user.cards += (fleetCard + mapOf("id" to "C3", "data" to mapOf("cardNumber" to "**** 5678", "customName" to "Truck 8", "expiry" to "12/30"))).toMutableMap()
        click("4")
        click("Work car")
        // The confirm step: each choice opens its sheet.
        click("Work car")
        click("Truck 8")
        app.compose.onNodeWithText("4").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("2").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("Truck 8").assertIsDisplayed()
        app.compose.onNodeWithText("2").assertIsDisplayed()
        click("Start fuelling")
        app.compose.onNode(hasSetTextAction()).performTextInput("1234")
        click("Continue")
        assertEquals(listOf("C3" to "2"), user.fuelSessions.map { it["cardId"] to it["pump"] })
    }

    @Test
    fun backOnThePumpStepLeavesTheFlowForTheStationsTab() {
        openFuel()
        // The top bar's back arrow (unlabelled), the screen's first clickable node.
        app.compose.onAllNodes(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("Search stations").assertExists()
    }

    @Test
    fun withoutLocationAccessFuelAsksForItBackLeavesAndAGrantGoesOnToThePumps() {
        OnboardingFlags.markSeen("AtStationOnboarding:v1")
        app.settle()
        signIn().cards += fleetCard.toMutableMap()
        DeviceLocation.location = DeviceLocation.at(59.3328, 18.0652)
        app.compose.onNodeWithText("Fuel").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("No location").assertIsDisplayed()
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.compose.onNodeWithText("Search stations").assertExists()
        click("Home")
        click("Fuel")
        // The system's dialogs, answered as a user does: the notification prompt from the start, then
        // the location request that Share location makes, granted.
        val activity = app.compose.activity
        fun answer(granted: Boolean) {
            val dialog = shadowOf(activity).nextStartedActivityForResult.intent
            val asked = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            if (granted) shadowOf(activity.application).grantPermissions(*asked)
            shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        }
        answer(false)
        click("Share location")
        answer(true)
        app.settle()
        // The screen leaves at once; the app resumes as the dialog closes, and the flow goes on.
        app.compose.onNodeWithText("No location").assertDoesNotExist()
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        app.settle()
        app.compose.onNodeWithText("Select pump").assertIsDisplayed()
        // The flow went on from its entry screen, over Home: Back goes through it to Home.
        repeat(2) { app.compose.activity.onBackPressedDispatcher.onBackPressed(); app.settle() }
        app.compose.onNodeWithText("Welcome").assertIsDisplayed()
    }

    @Test
    fun outOfRangeTheAppOffersToFindAStation() {
        openFuel(lat = 59.3338) // 111 m north of the station's entrance
        app.compose.onNodeWithText("Find a station").assertIsDisplayed()
        assertEquals(0, app.compose.onAllNodesWithText("Harbour Road", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun anUnpaidBankCardPaymentStartsNoFuelling() {
        val user = openFuel(card = mapOf("id" to "C2", "type" to "CARD", "provider" to "Visa",
            "data" to mapOf("cardNumber" to "**** **** **** 4242", "customName" to null, "expiry" to "12/29")))
        // The messages the app hands to its message store (OmniAppContent, the dialog that would show them, is not built yet).
        val messages = mutableListOf<Int>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch {
            GlobalContext.get().get<Mapper>().messages().filterNotNull()
                .collect { messages += (it.message as ErrorMessage.ResourceText).resId }
        }
        click("2")
        click("4242")
        click("Start fuelling")
        collecting.cancel()
        assertEquals(1, PiaSDK.startedProcesses.size)
        assertEquals(emptyList<Any>(), user.fuelSessions)
        assertEquals(listOf("The last payment failed"), messages.map { app.compose.activity.getString(it) })
        app.compose.onNodeWithText("Start fuelling").assertIsDisplayed()
    }

    @Test
    fun aRunningSessionIsRestored() {
        app.settle()
        val user = signIn()
        user.fuelSessions += mutableMapOf<String, Any?>("transactionId" to "T9", "date" to "2026-12-15T10:00:00Z", "stationId" to 101L,
            "status" to "OPEN", "total" to 0.0, "currency" to "SEK", "volume" to 0.0, "unit" to "l", "pump" to "2", "cardId" to "C1", "polls" to 0)
        Backend.fuelPolls = 100
        app.compose.onNodeWithText("Fuel").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.compose.onNodeWithText("Lift the nozzle and start fuelling.").assertIsDisplayed()
    }
}
