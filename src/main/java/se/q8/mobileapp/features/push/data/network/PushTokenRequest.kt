/*
 * Request body that pairs a platform string with a push token, serialized under the keys platform
 * and token.
 */
package se.q8.mobileapp.features.push.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushTokenRequest(
    @field:JsonProperty("platform")
    val platform: String,
    @field:JsonProperty("token")
    val token: String,
)
