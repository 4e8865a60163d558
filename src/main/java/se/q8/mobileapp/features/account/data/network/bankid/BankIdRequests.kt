/*
 * Request bodies for the BankID calls, each property written under its JsonProperty name.
 */
package se.q8.mobileapp.features.account.data.network.bankid

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Names the order to poll by the orderRef that starting it returned.
 */
data class BankIdCollectRequest(
    @JsonProperty("orderRef") val orderRef: String,
)

data class BankIdLoginRequest(
    @JsonProperty("signature") val signature: String,
)

/**
 * mobileProfile is the only nullable field; a null is sent as JSON null unless the mapper is set
 * to leave nulls out.
 */
data class BankIdSignUpRequest(
    @JsonProperty("signature") val signature: String,
    @JsonProperty("personalNumber") val personalNumber: String,
    @JsonProperty("firstName") val firstName: String,
    @JsonProperty("lastName") val lastName: String,
    @JsonProperty("email") val email: String,
    @JsonProperty("userConsents") val userConsents: UserConsents,
    @JsonProperty("mobileProfile") val mobileProfile: String?,
) {
    /**
     * The three consents are sent as one nested object under "userConsents".
     */
    data class UserConsents(
        @JsonProperty("marketing") val marketing: Boolean,
        @JsonProperty("termsAndConditions") val termsAndConditions: Boolean,
        @JsonProperty("privacyPolicy") val privacyPolicy: Boolean,
    )
}
