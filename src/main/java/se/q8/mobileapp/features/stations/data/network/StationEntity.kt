/*
 * Jackson reads one station into this tree, skipping unknown fields at every level. A station has
 * an optional address, a required position and an optional courtyard position. It also has lists
 * of service codes and opening hours that nest station, then regular hours, then weekday, Saturday
 * and Sunday. LocationEntity turns coordinates into Maps LatLng values. One variant reads 0,0 as
 * no position, so callers get null instead of a point off the African coast.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.LatLng

/**
 * One station as the stations endpoints send it; service lists hold the backend's codes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StationEntity(
    @field:JsonProperty("id") val id: Long,
    @field:JsonProperty("name") val name: String,
    @field:JsonProperty("network") val network: String?,
    @field:JsonProperty("address") val address: AddressEntity? = null,
    @field:JsonProperty("location") val location: LocationEntity,
    @field:JsonProperty("courtyardLocation") val courtyardLocation: LocationEntity? = null,
    @field:JsonProperty("wash") val wash: List<String>? = null,
    @field:JsonProperty("fuel") val fuel: List<String>? = null,
    @field:JsonProperty("charge") val charge: List<String>? = null,
    @field:JsonProperty("rental") val rental: List<String>? = null,
    @field:JsonProperty("food") val food: List<String>? = null,
    @field:JsonProperty("services") val services: List<String>? = null,
    @field:JsonProperty("attributes") val attributes: List<String>? = null,
    @field:JsonProperty("openHours") val openHours: StationOpenHoursEntity = StationOpenHoursEntity(),
    @field:JsonProperty("phoneNumbers") val phoneNumbers: List<String>? = null,
) {
    /**
     * Every part is optional, so a station may lack a street, a postal code or a city.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class AddressEntity(
        @field:JsonProperty("street") val street: String? = null,
        @field:JsonProperty("postalCode") val postalCode: String? = null,
        @field:JsonProperty("city") val city: String? = null,
    )

    /**
     * Both coordinates are required doubles in degrees and are handed to LatLng unchanged.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class LocationEntity(
        @field:JsonProperty("latitude") val latitude: Double,
        @field:JsonProperty("longitude") val longitude: Double,
    ) {
        /**
         * LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so out-of-range
         * input is altered, not rejected.
         */
        fun toLatLng() = LatLng(latitude, longitude)

        /** A 0,0 position stands for no position. */
        fun toLatLngIgnoringZeroCoordinates(): LatLng? = if (latitude == 0.0 && longitude == 0.0) null else toLatLng()
    }

    /**
     * Only regular hours are modelled. The default is a RegularHoursEntity with no days set.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class StationOpenHoursEntity(
        @field:JsonProperty("regularHours") val regularHours: RegularHoursEntity = RegularHoursEntity(),
    )

    /**
     * Any of the three days may be null, independently of the others.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class RegularHoursEntity(
        @field:JsonProperty("weekday") val weekday: OpenHoursEntity? = null,
        @field:JsonProperty("saturday") val saturday: OpenHoursEntity? = null,
        @field:JsonProperty("sunday") val sunday: OpenHoursEntity? = null,
    )
}
