/*
 * Parcelable session record: station and unit are nullable, total and volume are Doubles, and pump
 * is a plain String, not a Pump.
 */
package app.velmetro

import android.os.Parcelable
import app.model.Station
import java.time.Instant
import kotlinx.parcelize.Parcelize

@Parcelize
data class VelmetroSession(
    val transactionId: String,
    val date: Instant,
    val station: Station?,
    val status: VelmetroStatus,
    val total: Double,
    val currency: String,
    val volume: Double,
    val unit: String?,
    val pump: String,
) : Parcelable
