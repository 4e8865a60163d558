package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The marketing channels, as the consents endpoints send them. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingConsentsEntity(
    @JsonProperty("phone") val phone: Boolean,
    @JsonProperty("email") val email: Boolean,
    @JsonProperty("physical") val physical: Boolean,
    @JsonProperty("push") val push: Boolean,
    @JsonProperty("partners") val partners: Boolean,
    @JsonProperty("socialMedia") val socialMedia: Boolean,
)
