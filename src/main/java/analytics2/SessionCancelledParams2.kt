/*
 * Adds fixed category fields, always tagging a cancelled session as plate_subscription.
 */
package analytics2

object SessionCancelledParams2 : (MutableMap<String, Any>) -> Unit {

    override fun invoke(params: MutableMap<String, Any>) {
        params["item_category"] = "wash"
        params["item_category2"] = "plate_subscription"
    }
}
