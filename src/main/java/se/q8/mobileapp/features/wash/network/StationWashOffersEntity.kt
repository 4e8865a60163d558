/*
 * Reads a station's wash offers, split into subscriptions and single washes.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class StationWashOffersEntity(val stationId: Long, val offers: OffersEntity) {
    /**
     * Either list may be null as well as empty.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class OffersEntity(
        val subscriptions: List<WashProductEntity>?,
        val singleWashes: List<WashProductEntity>?,
    )
}
