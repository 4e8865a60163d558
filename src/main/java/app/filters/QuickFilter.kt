/*
 * Pairs a drawable resource icon with the StationFilter it stands for.
 */
package app.filters

import androidx.annotation.DrawableRes
import app.model.StationFilter

data class QuickFilter(
    @DrawableRes val icon: Int,
    val filter: StationFilter
)
