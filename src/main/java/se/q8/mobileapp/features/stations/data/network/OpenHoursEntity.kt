package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One day's opening and closing times as "HH:mm" text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class OpenHoursEntity(
    @field:JsonProperty("open") val open: String? = null,
    @field:JsonProperty("close") val close: String? = null,
)
