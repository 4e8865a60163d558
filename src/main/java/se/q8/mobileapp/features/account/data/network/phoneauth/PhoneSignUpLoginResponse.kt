package se.q8.mobileapp.features.account.data.network.phoneauth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import se.q8.mobileapp.features.account.data.network.CustomerEntity

/**
 * The user's data, answered by the phone sign-up and the user-data calls.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneSignUpLoginResponse(
    @JsonProperty("customerEntity") val customerEntity: CustomerEntity,
)
