/*
 * Checks the analytics event logged when a wash offer opens: with location granted and a fixed
 * device position, a signed-in user reaches the wash screen through a deep link and taps an offer,
 * and the last begin_checkout event that RecordedAnalytics captured is read back.
 */
package analytics

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import devicelocation.DeviceLocation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.signIn
import se.q8.mobileapp.MainActivity
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [RecordedAnalytics::class])
class WashCheckoutEventTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun openingAWashOfferTracksItsCheckoutWithTheProduct() {
        shadowOf(app.compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        DeviceLocation.location = DeviceLocation.at(59.3326, 18.0649)
        app.settle()
        signIn()
        // The first activity is dropped to CREATED before a second MainActivity is launched with
        // the wash deep link.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("omniapp://wash-with-app"), app.compose.activity, MainActivity::class.java))
        app.settle()
        app.settle()
        app.compose.onNodeWithText("Basic wash").performClick()
        app.settle()

        // RecordedAnalytics.events is a companion list that is never cleared, so it can hold
        // events from earlier tests; last picks the one this tap logged.
        val (_, params) = RecordedAnalytics.events.last { it.first == "begin_checkout" }
        // single() fails unless the items array holds exactly one bundle.
        val item = params.getParcelableArray("items")!!.single() as Bundle
        assertEquals(listOf("wash", 1L, "wash", "plate_single", 149.0, "SEK"),
            listOf("item_name", "item_id", "item_category", "item_category2", "value", "currency").map { item.get(it) })
        // The 149.0 SEK value appears on both the item and the event, and location_id is 101.
        assertEquals(listOf(149.0, "SEK", "app", 101L), listOf("value", "currency", "affiliation", "location_id").map { params.get(it) })
    }
}
