/*
 * Jackson request body holding the personal number, sent under "personalNumber".
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown fields are ignored when this is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitBankIdRequest(
    @JsonProperty("personalNumber") val personalNumber: String
)
