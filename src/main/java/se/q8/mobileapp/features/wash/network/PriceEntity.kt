/*
 * Amount and currency as JSON sends them; the amount is a Double.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PriceEntity(val value: Double, val currency: String)
