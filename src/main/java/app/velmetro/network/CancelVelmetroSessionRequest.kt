/*
 * Request body for cancelling a session, which Jackson serialises as a single transactionId field.
 */
package app.velmetro.network

import com.fasterxml.jackson.annotation.JsonProperty

data class CancelVelmetroSessionRequest(
    @JsonProperty("transactionId")
    val transactionId: String,
)
