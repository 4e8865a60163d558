/*
 * Body starting an EMV wash purchase for one licence plate.
 */
package se.q8.mobileapp.features.wash.network

data class EmvWashPurchaseInitRequest(
    val washId: Long,
    val paymentMethod: String,
    val registrationNumber: String,
)
