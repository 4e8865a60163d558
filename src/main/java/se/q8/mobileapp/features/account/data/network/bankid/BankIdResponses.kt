/*
 * Responses of the BankID calls: the started order, the state of a collected order, and the
 * customer once log-in or sign-up is done. Each class, nested ones too, ignores keys it does not
 * declare.
 */
package se.q8.mobileapp.features.account.data.network.bankid

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import se.q8.mobileapp.features.account.data.network.CustomerEntity

/**
 * A started BankID order: the QR code is signed with qrStartSecret over qrStartToken.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitBankIdResponse(
    @JsonProperty("orderRef") val orderRef: String,
    @JsonProperty("autoStartToken") val autoStartToken: String,
    @JsonProperty("qrStartToken") val qrStartToken: String,
    @JsonProperty("qrStartSecret") val qrStartSecret: String,
)

/**
 * A collect of an order: data is set once the status is complete.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BankIdUserResponse(
    @JsonProperty("orderRef") val orderRef: String,
    @JsonProperty("status") val status: String,
    @JsonProperty("hintCode") val hintCode: String?,
    @JsonProperty("data") val data: Data?,
) {
    /**
     * Both fields are non-null, so this object is expected only when the order has completed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Data(
        @JsonProperty("signature") val signature: String,
        @JsonProperty("user") val user: User,
    )

    /**
     * Only the names are nullable; the personal number is declared non-null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class User(
        @JsonProperty("personalNumber") val personalNumber: String,
        @JsonProperty("givenName") val givenName: String?,
        @JsonProperty("surname") val surname: String?,
    )
}

/**
 * Wraps the customer the backend returns after a BankID log-in or sign-up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BankIdSignUpLoginResponse(
    @JsonProperty("customerEntity") val customerEntity: CustomerEntity,
)
