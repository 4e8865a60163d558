/*
 * Builds the parameters for a purchase event. Item name, category, price, currency, affiliation
 * and station id are written as flat top-level fields.
 */
package analytics2

import app.events.WashEvent
import ui.wash.ProductType

class PurchaseParams2(
    private val tracker: WashEventTracker,
    private val event: WashEvent.Purchase
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(params: MutableMap<String, Any>) {
        params["item_name"] = "wash"
        params["item_category"] = "wash"
        // Uses the same type-to-subcategory mapping as the begin-checkout bundle, but purchase has
        // no items array.
        params["item_category2"] = when (event.product.type) {
            ProductType.MONTHLY_SUBSCRIPTION ->  "plate_subscription"
            ProductType.SINGLE -> "plate_single"
        }
        params["value"] = event.product.price
        params["currency"] = event.product.currency
        params["affiliation"] = event.affiliation
        params["location_id"] = event.product.stationId
    }
}
