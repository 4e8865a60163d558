package se.q8.mobileapp.features.core.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of a failed API call. statusCode is the backend's own error code, not the HTTP status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorResponse(
    @JsonProperty("statusCode") val statusCode: Int? = null,
    @JsonProperty("message") val message: String? = null,
)
