package app.model

import androidx.annotation.DrawableRes
import dk.q8.mobileapp.R

/** The brand a station belongs to, which picks its map marker. */
enum class StationMarker(@DrawableRes val iconRes: Int) {
    Q8(R.drawable.fallback_marker_pin),
    F24(R.drawable.fallback_marker_pin),
    IDS(R.drawable.fallback_marker_pin),
    OKQ8(R.drawable.fallback_marker_pin),
    TANKA(R.drawable.fallback_marker_pin),
}
