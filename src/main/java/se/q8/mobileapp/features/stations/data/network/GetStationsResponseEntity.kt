package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The stations endpoint's answer: every station and the filter groups they can be filtered by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GetStationsResponseEntity(
    @field:JsonProperty("list") val list: List<StationEntity?> = emptyList(),
    @field:JsonProperty("filters") val filters: List<FilterEntity> = emptyList(),
)
