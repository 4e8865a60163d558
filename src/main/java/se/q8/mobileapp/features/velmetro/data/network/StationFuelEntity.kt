/*
 * Reads a station's pumps from JSON, skipping unknown fields.
 */
package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The pumps of a station (fuel/{stationId}). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StationFuelEntity(val pumps: List<PumpEntity>) {
    /**
     * The pump number is text, kept apart from the id.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PumpEntity(val id: String, val number: String)
}
