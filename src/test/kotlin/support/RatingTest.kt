/*
 * Checks the in-app rating prompt from two sides. After successes, a fuel receipt brings up the
 * rating sheet, whose button launches a review flow. Within sixty days of the last prompt,
 * successes are counted but nothing is shown. fakeReviews replaces the review manager inside the
 * RatingLauncher instance from Koin with a delegate of FakeReviewManager that records every launch
 * in launched. So it runs after the app settles and before anything can prompt.
 */
package support

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.rating.RatingPreferences
import app.rating.domain.NotifySuccessSuspend
import app.rating.domain.RatingLauncher
import app.rating.domain.SuccessActionFlow
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.auth.FirebaseAuth
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.signIn
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RatingTest {
    @get:Rule
    val app = AppRule()

    /**
     * Filled only by the delegate set up in fakeReviews. Each test instance gets a fresh list.
     */
    private val launched = mutableListOf<ReviewInfo>()

    /**
     * Play's review service can't run under Robolectric: the launcher gets the library's
     * FakeReviewManager, noting each review flow launched.
     */
    private fun fakeReviews(): RatingLauncher {
        app.settle()
        val launcher = GlobalContext.get().get<RatingLauncher>()
        val fake = FakeReviewManager(app.compose.activity)
        // isAccessible lets the field be set whatever its visibility, changing the same launcher
        // instance the app uses. Interface delegation passes every other ReviewManager call
        // straight to the fake.
        RatingLauncher::class.java.getDeclaredField("reviewManager").apply { isAccessible = true }.set(launcher, object : ReviewManager by fake {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = fake.launchReviewFlow(activity, info).also { launched += info }
        })
        return launcher
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun aFuellingReceiptAfterTwoSuccessesShowsTheRatingSheetThatLeadsToTheReviewFlow() {
        val launcher = fakeReviews()
        // Presets the success count to 2 before the fuel session adds its success.
        GlobalContext.get().get<RatingPreferences>().successTriggersCount = 2
        signIn().fuelSessions += mutableMapOf<String, Any?>("transactionId" to "T9", "date" to "2026-12-15T10:00:00Z", "stationId" to 101L,
            "status" to "OPEN", "total" to 0.0, "currency" to "SEK", "volume" to 0.0, "unit" to "l", "pump" to "2", "cardId" to "C1", "polls" to 0)
        // Through the semantics action, as in FuelTest: Home's sections move as the user comes.
        app.compose.onNodeWithText("Fuel").performSemanticsAction(SemanticsActions.OnClick)
        // Polls for up to 15 000 ms because the sheet only appears once the fuel flow reaches its
        // receipt.
        app.compose.waitUntil(15_000) { app.compose.onAllNodesWithText("Do you like the app?").fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("Rate the app").performClick()
        app.settle()
        assertEquals(1, launched.size)
        // Both the recorded launch and the launcher's own event are checked, and then the sheet
        // has to be gone.
        assertEquals(RatingLauncher.LaunchEvent.LaunchCompleted, launcher.event.value)
        app.compose.onNodeWithText("Do you like the app?").assertDoesNotExist()
    }

    @Test
    fun noPromptWithinSixtyDaysOfTheLastOne() {
        // 59 × 86 400 s is 59 days ago, one day inside the sixty-day quiet period.
        GlobalContext.get().get<RatingPreferences>().setDisplayedDate(Instant.now().minusSeconds(59 * 86400L))
        fakeReviews()
        // Three successes are sent straight to the success flow without going through the UI.
        // runBlocking waits for each suspend call to finish.
        repeat(3) { runBlocking { NotifySuccessSuspend(GlobalContext.get().get<SuccessActionFlow>())() } }
        app.settle()
        app.compose.onNodeWithText("Do you like the app?").assertDoesNotExist()
        // The count still rises to 3, so successes are recorded while the prompt is held back.
        assertEquals(3, GlobalContext.get().get<RatingPreferences>().successTriggersCount)
        assertTrue(launched.isEmpty())
    }
}
