/*
 * Maps a purchase product type to its receipt title. Fuel, wash, mobility and refund use their own
 * string resources, and any other type takes the plain-message else branch.
 */
package app.receipts

import dk.q8.mobileapp.R
import message.ErrorMessage
import purchases.PurchaseProduct

fun receiptTitle(type: PurchaseProduct.ProductType): ErrorMessage = when (type) {
    PurchaseProduct.ProductType.FUEL -> ErrorMessage.ResourceText(R.string.receipts_item_fuel_title)
    PurchaseProduct.ProductType.WASH -> ErrorMessage.ResourceText(R.string.receipts_item_wash_title)
    PurchaseProduct.ProductType.MOBILITY -> ErrorMessage.ResourceText(R.string.receipts_item_mobility_title)
    PurchaseProduct.ProductType.REFUND -> ErrorMessage.ResourceText(R.string.receipts_item_refund_title)
    else -> ErrorMessage.PlainErrorMessage("")
}
