/*
 * Reads a station's reservation price, an amount and a currency, from JSON.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The reservation price of a station (fuel/{stationId}/paymentInfo). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReservationFeeEntity(val reservationPrice: Price) {
    /**
     * Both fields are required; the amount is a Double.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Price(val value: Double, val currency: String)
}
