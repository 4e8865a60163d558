/*
 * Holds the JSON shapes of stored payment methods and the card request bodies. Response classes
 * skip unknown fields, and every field has a default.
 */
package se.q8.mobileapp.features.payments.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentMethodEntity(
    val id: String = "",
    val type: String = "",
    val provider: String? = null,
    val data: Data? = null,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Data(
        val cardNumber: String = "",
        val customName: String? = null,
        val expiry: String = "",
        val fleetCard: FleetCard? = null,
    )

    /**
     * Says which extra details this card asks for; each flag defaults to false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class FleetCard(
        val mileageRequired: Boolean = false,
        val vehicleNumberRequired: Boolean = false,
        val drivingLicenseNumberRequired: Boolean = false,
    )
}

data class RegisterFleetCardRequest(val cardNumber: String, val encryptedPin: String)

/**
 * Both fields are optional, so one update can change the name, the expiry, or both.
 */
data class CardUpdateRequest(val customName: String? = null, val expiryDate: String? = null)
