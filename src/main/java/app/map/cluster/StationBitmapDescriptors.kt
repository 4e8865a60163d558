/*
 * Holds the normal and selected marker icons for one station marker. The secondary constructor
 * builds both from drawable resources at their own sizes. Each one falls back to the fallback pin
 * on its own if its drawable can't be loaded.
 */
package app.map.cluster

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.DpSize
import com.google.android.gms.maps.model.BitmapDescriptor

internal data class StationBitmapDescriptors(
    val normal: BitmapDescriptor,
    val selected: BitmapDescriptor
) {
    // Converts drawable resources into BitmapDescriptors using the full resource Ids
    constructor(
        context: Context,
        @DrawableRes normal: Int,
        normalSize: DpSize,
        @DrawableRes selected: Int,
        selectedSize: DpSize
    ) : this(
        context.createBitmapDescriptor(normal, normalSize),
        context.createBitmapDescriptor(selected, selectedSize)
    )
}
