/*
 * Body naming the new payment method as plain text.
 */
package se.q8.mobileapp.features.wash.network

data class ChangePaymentMethodRequest(val paymentMethod: String)
