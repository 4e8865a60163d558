package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonProperty

/** The user's data to change; null fields stay as they are. */
data class UserDataUpdateRequest(
    @JsonProperty("firstName") val firstName: String?,
    @JsonProperty("lastName") val lastName: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("phone") val phone: String?,
)
