package se.q8.mobileapp.features.velmetro.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.time.Instant

/** A fuelling session as fuel/status/... and the start calls return it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VelmetroSessionEntity(
    val transactionId: String,
    val date: Instant,
    val stationId: Long,
    val status: String,
    val total: Double,
    val currency: String,
    val volume: Double,
    val unit: String?,
    val pump: String,
)
