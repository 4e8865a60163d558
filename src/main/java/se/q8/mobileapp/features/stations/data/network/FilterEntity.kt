package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A filter group: its type (WASH, FUEL, ...) and the service codes it offers with their names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FilterEntity(
    @field:JsonProperty("type") val type: String,
    @field:JsonProperty("items") val items: List<FilterItemEntity> = emptyList(),
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class FilterItemEntity(
        @field:JsonProperty("value") val value: String,
        @field:JsonProperty("name") val name: String,
    )
}
