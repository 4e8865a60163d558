/*
 * Migration body: uniquePaymentId is required, paymentMethod may be null.
 */
package se.q8.mobileapp.features.wash.network

data class WashMigrationRequest(val uniquePaymentId: String, val paymentMethod: String?)
