/*
 * Body sent when signing up for membership, with both consents written under their JSON names.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class MembershipConsentsRequest(
    @JsonProperty("termsAndConditionConsent") val termsAndConditionConsent: Boolean,
    @JsonProperty("privacyPolicyConsent") val privacyPolicyConsent: Boolean,
)
