/*
 * Maps a purchase record from network JSON, with each field bound to the JSON property of the same
 * name; only stationId may be null.
 */
package se.q8.mobileapp.features.history.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Unknown JSON properties are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchaseEntity(
	@field:JsonProperty("transactionId")
	val transactionId: String,
	@field:JsonProperty("cardId")
	val cardId: String,
	@field:JsonProperty("currency")
	val currency: String,
	@field:JsonProperty("amount")
	val amount: Double,
	@field:JsonProperty("type")
	val type: String,
	@field:JsonProperty("date")
	val date: Instant,
	@field:JsonProperty("stationId")
	val stationId: Long?
)
