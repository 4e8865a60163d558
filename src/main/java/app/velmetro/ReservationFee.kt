/*
 * Parcelable fee: an amount held as a Double, plus its currency string.
 */
package app.velmetro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReservationFee(
    val amount: Double,
    val currency: String,
) : Parcelable
