/*
 * Checks two rules with no screens. The licence plate input state accepts two letters and five
 * digits, lowercase included, and rejects a shorter plate with an error text. A FIRST_MONTH
 * campaign's discount, mapped through mapWashProduct, becomes a banner for 0.5 and 1.0 but not for
 * 1.2.
 */
package wash

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.wash.mapper.mapWashProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.q8.mobileapp.features.wash.network.PriceEntity
import se.q8.mobileapp.features.wash.network.WashProductEntity
import ui.wash.LicensePlateInputState
import ui.wash.ProductType

/** The licence plate and first-month price rules the purchase rests on. */
// A plain application: the rules need the resources, not the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WashRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aPlateIsTwoLettersAndFiveDigits() {
        val plate = LicensePlateInputState(context.resources)
        plate.onValueChange("ab12345")
        assertTrue(plate.validate())
        // Six characters, one digit short, fail to validate and set the error read back through
        // the context.
        plate.onValueChange("AB1234")
        assertFalse(plate.validate())
        assertEquals("The license plate is not valid.", plate.error.asString(context))
    }

    @Test
    fun aFirstMonthDiscountShowsFromOneToAHundredPercent() {
        // Only the discount changes between calls; a product with no campaign or no banner gives
        // null through the safe calls.
        fun banner(discount: Double) = mapWashProduct(WashProductEntity(3, "Wash subscription", null, PriceEntity(399.0, "SEK"),
            WashProductEntity.CampaignEntity("FIRST_MONTH", discount, PriceEntity(199.5, "SEK"))), 101, ProductType.MONTHLY_SUBSCRIPTION)
            .campaign?.banner?.asString(context)
        assertEquals("50% off the first month", banner(0.5))
        assertEquals("First month free", banner(1.0))
        // A discount of 1.2, above a hundred percent, gives no banner at all.
        assertNull(banner(1.2))
    }
}
