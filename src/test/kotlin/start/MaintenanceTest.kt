/*
 * Writes an enabled maintenance document to Firestore after the app has settled, then expects the
 * maintenance screen. So the app has to follow changes to that document while it runs.
 */
package start

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aMaintenanceWindowNowShowsTheMaintenanceScreen() {
        app.settle()
        val now = System.currentTimeMillis()
        // The window starts 60_000 ms (one minute) before now and ends 3_600_000 ms (one hour)
        // after, so now falls inside it.
        FirebaseFirestore.getInstance().collection("config").document("maintenance").set(mapOf("enabled" to true,
            "time_begin" to Timestamp(Date(now - 60_000)), "time_end" to Timestamp(Date(now + 3_600_000))))
        app.settle()
        app.compose.onNodeWithText("We are doing maintenance").assertIsDisplayed()
    }
}
