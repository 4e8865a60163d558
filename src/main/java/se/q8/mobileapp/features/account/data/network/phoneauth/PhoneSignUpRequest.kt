/*
 * Jackson writes the phone sign-up body under the names in each @JsonProperty. Consents nest two
 * levels: the marketing flag sits beside a user object that holds the two legal consents. msisdn
 * and migratedMobileProfileId may be null.
 */
package se.q8.mobileapp.features.account.data.network.phoneauth

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the phone sign-up, sent once the phone number is verified.
 */
data class PhoneSignUpRequest(
    @JsonProperty("email") val email: String,
    @JsonProperty("msisdn") val msisdn: String?,
    @JsonProperty("consents") val consents: ConsentsEntity,
    @JsonProperty("migrationNeeded") val migrationNeeded: Boolean,
    @JsonProperty("migratedMobileProfileId") val migratedMobileProfileId: String?,
) {
    /**
     * The marketing consent stays separate from the user's legal consents.
     */
    data class ConsentsEntity(
        @JsonProperty("marketing") val marketing: Boolean,
        @JsonProperty("user") val user: ConsentEntity,
    )

    /**
     * Both flags are sent exactly as the caller sets them.
     */
    data class ConsentEntity(
        @JsonProperty("termsAndConditions") val termsAndConditions: Boolean,
        @JsonProperty("privacyPolicyConsent") val privacyPolicyConsent: Boolean,
    )
}
