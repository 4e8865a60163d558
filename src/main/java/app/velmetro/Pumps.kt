/*
 * Parcelable list of pumps sharing a single reservation fee.
 */
package app.velmetro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pumps(
    val pumps: List<Pump>,
    val reservationFee: ReservationFee,
) : Parcelable
