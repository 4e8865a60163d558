/*
 * Parcelable value that holds filter text, a label and an on/off flag.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationFilter(
    val filter: String,
    val label: String,
    val on: Boolean
) : Parcelable
