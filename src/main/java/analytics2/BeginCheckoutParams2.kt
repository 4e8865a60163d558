/*
 * Builds the parameters for a begin-checkout wash event and is passed to logEvent as its block. It
 * nests the product details in an items array and also copies price, currency, affiliation and
 * station id to the top level.
 */
package analytics2

import androidx.core.os.bundleOf
import app.events.WashEvent
import ui.wash.ProductType

class BeginCheckoutParams2(
    private val event: WashEvent.BeginCheckout,
    private val tracker: WashEventTracker
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(params: MutableMap<String, Any>) {
        // items holds a single Android Bundle made with bundleOf. Price and currency appear both
        // inside it and at the top level.
        params["items"] = arrayOf(
            bundleOf(
                "item_name" to "wash",
                "item_id" to event.product.id,
                "item_category" to "wash",
                "item_category2" to when (event.product.type) {
                    ProductType.MONTHLY_SUBSCRIPTION -> "plate_subscription"
                    ProductType.SINGLE -> "plate_single"
                },
                "value" to event.product.price,
                "currency" to event.product.currency
            )
        )
        params["value"] = event.product.price
        params["currency"] = event.product.currency
        params["affiliation"] = event.affiliation
        params["location_id"] = event.product.stationId
    }
}
