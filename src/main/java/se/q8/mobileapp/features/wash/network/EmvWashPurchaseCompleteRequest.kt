/*
 * Body finishing a wash purchase: the init fields plus transactionId.
 */
package se.q8.mobileapp.features.wash.network

data class EmvWashPurchaseCompleteRequest(
    val washId: Long,
    val paymentMethod: String,
    val registrationNumber: String,
    val transactionId: String,
)
