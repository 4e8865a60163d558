/*
 * Opens each customer-service entry from the Profile tab and records what it launches. Each entry
 * starts a wrapping intent whose EXTRA_INTENT holds the real target. The test compares that
 * target's action and data for all four entries, in the order they are clicked.
 */
package support

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SupportTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun eachSupportEntryOpensItsNumberAddressOrPage() {
        app.settle()
        app.compose.onNodeWithText("Profile").performClick()
        app.settle()
        app.compose.onNodeWithText("Customer service").performClick()
        app.settle()
        // The shadow application queues every activity start the app makes.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val opened = listOf("Private customers", "Business customers", "Send us an email", "Visit our website").map {
            app.compose.onNodeWithText(it).performClick()
            app.settle()
            // nextStartedActivity removes the oldest queued start, so each click is matched with
            // the intent it produced. The !! fails the test if that intent carries no target.
            val target = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            target.action + " " + target.data
        }
        assertEquals(listOf("android.intent.action.VIEW tel:+4570000001", "android.intent.action.VIEW tel:+4570000002",
            "android.intent.action.VIEW mailto:support@example.com", "android.intent.action.VIEW http://127.0.0.1:8089/support"), opened)
    }
}
