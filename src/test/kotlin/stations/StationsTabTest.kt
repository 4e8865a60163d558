package stations

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import devicelocation.DeviceLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppRule

@RunWith(RobolectricTestRunner::class)
class StationsTabTest {
    @get:Rule
    val app = AppRule()

    @After
    fun forgetPosition() {
        DeviceLocation.location = null
    }

    @Test
    fun theTabListsTheBackendsStationsNearestFirst() {
        DeviceLocation.location = DeviceLocation.at(55.6, 13.0)
        app.settle()
        app.compose.onNodeWithText("Stations").performClick()
        app.settle()
        // Nearest first from the set position, not the data file's order.
        val top = listOf("Ring Road Automat", "Mill Street", "Harbour Road").map {
            app.compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
        }
        assertEquals(top.sorted(), top)
    }
}
