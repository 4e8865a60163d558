package support

import android.app.Activity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.rating.RatingPreferences
import app.rating.domain.NotifySuccessSuspend
import app.rating.domain.RatingLauncher
import app.rating.domain.SuccessActionFlow
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RatingTest {
    @get:Rule
    val app = AppRule()

    private val launched = mutableListOf<ReviewInfo>()

    /**
     * Play's review service can't run under Robolectric: the launcher gets the library's
     * FakeReviewManager, noting each review flow launched. Then three successes are reported.
     */
    private fun threeSuccesses(): RatingLauncher {
        app.settle()
        val launcher = GlobalContext.get().get<RatingLauncher>()
        val fake = FakeReviewManager(app.compose.activity)
        RatingLauncher::class.java.getDeclaredField("reviewManager").apply { isAccessible = true }.set(launcher, object : ReviewManager by fake {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = fake.launchReviewFlow(activity, info).also { launched += info }
        })
        repeat(3) { runBlocking { NotifySuccessSuspend(GlobalContext.get().get<SuccessActionFlow>())() } }
        app.settle()
        return launcher
    }

    @Test
    fun afterThreeSuccessesTheRatingSheetLeadsToTheReviewFlow() {
        val launcher = threeSuccesses()
        app.compose.onNodeWithText("Do you like the app?").assertExists()
        app.compose.onNodeWithText("Rate the app").performClick()
        app.settle()
        assertEquals(1, launched.size)
        assertEquals(RatingLauncher.LaunchEvent.LaunchCompleted, launcher.event.value)
        app.compose.onNodeWithText("Do you like the app?").assertDoesNotExist()
    }

    @Test
    fun noPromptWithinSixtyDaysOfTheLastOne() {
        GlobalContext.get().get<RatingPreferences>().setDisplayedDate(Instant.now().minusSeconds(59 * 86400L))
        threeSuccesses()
        app.compose.onNodeWithText("Do you like the app?").assertDoesNotExist()
        assertEquals(3, GlobalContext.get().get<RatingPreferences>().successTriggersCount)
        assertTrue(launched.isEmpty())
    }
}
