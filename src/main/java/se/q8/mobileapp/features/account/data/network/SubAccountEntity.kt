/*
 * A sub-account as the account endpoints return it. Every field is nullable, so a missing key
 * reads as null.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys the class does not declare are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubAccountEntity(
    @JsonProperty("subAccountId") val subAccountId: String?,
    @JsonProperty("customerId") val customerId: String?,
    @JsonProperty("status") val status: String?,
    @JsonProperty("association") val association: String?,
    @JsonProperty("address") val address: AddressEntity?,
) {
    /**
     * The nested class carries its own annotation, since Jackson applies the outer class's
     * settings only to that class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AddressEntity(
        @JsonProperty("street") val street: String?,
        @JsonProperty("city") val city: String?,
        @JsonProperty("region") val region: String?,
        @JsonProperty("postalCode") val postalCode: String?,
        @JsonProperty("country") val country: String?,
    )
}
