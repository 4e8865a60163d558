/*
 * Jackson model for a consents payload wrapping the marketing consents object.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConsentsEntity(
    @JsonProperty("marketing") val marketing: MarketingConsentsEntity
)
