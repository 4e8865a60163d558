package app.receipts

import app.message.ErrorMessage
import app.purchases.PurchaseProduct
import dk.q8.mobileapp.R

/**
 * Only the four listed kinds map to string resources. Any other kind falls back to a plain message
 * instead of a resource id.
 */
fun receiptTitle(type: PurchaseProduct.Kind): ErrorMessage = when (type) {
    PurchaseProduct.Kind.FuelKind -> ErrorMessage.ResourceText(R.string.receipts_item_fuel_title)
    PurchaseProduct.Kind.WashKind -> ErrorMessage.ResourceText(R.string.receipts_item_wash_title)
    PurchaseProduct.Kind.MobilityPassKind -> ErrorMessage.ResourceText(R.string.receipts_item_mobility_title)
    PurchaseProduct.Kind.ReversalKind -> ErrorMessage.ResourceText(R.string.receipts_item_refund_title)
    else -> ErrorMessage.PlainErrorMessage("")
}
