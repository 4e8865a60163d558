/*
 * Parcelable value pairing a pump id with its label.
 */
package app.velmetro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pump(
    val id: String,
    val label: String,
) : Parcelable
