/*
 * Holds the single string read from the JSON property "token", ignoring any other properties.
 */
package se.q8.mobileapp.features.mobility.core.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MobilityToken(@field:JsonProperty("token") val token: String)
