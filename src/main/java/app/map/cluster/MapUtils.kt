/*
 * Helper functions for the map screen. They convert locations, animate or move a Compose map
 * camera to a point or to the bounds of several points, turn drawables into marker bitmaps scaled
 * to screen density, and fake a card press. Camera failures are logged and never thrown. A missing
 * drawable gives the fallback pin, or null for the cluster base.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import logging.AppLogger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapUiSettings
import dk.q8.mobileapp.R
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

internal fun Location.toLatLng() = LatLng(latitude, longitude)

internal suspend fun animateTo(
    map: CameraPositionState,
    position: LatLng,
    zoom: Float
) {
    // Any Throwable from building or running the update is logged, and the function returns
    // normally.
    try {
        val update = CameraUpdateFactory.newLatLngZoom(position, zoom)
        map.animate(update)
    } catch (e: Throwable) {
        AppLogger.e(e, "Failed to animate camera to new bounds!")
    }
}

internal suspend fun animateToBoundsOf(map: CameraPositionState, first: LatLng, vararg rest: LatLng, padding: Int) {
    // The builder always starts from the first point, so the bounds are never empty. A single
    // point gives bounds of zero size.
    val bounds = LatLngBounds.Builder()
        .include(first)
        .apply { rest.forEach { include(it) } }
        .build()
    try {
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        map.animate(update)
    } catch (e: Throwable) {
        AppLogger.e(e, "Failed to animate camera to new bounds!")
    }
}

/**
 * This is the non-suspending version of animateToBoundsOf: it moves the camera at once, with no
 * animation.
 */
internal fun CameraPositionState.moveToBoundsOf(location: LatLng, vararg rest: LatLng, padding: Int) {
    val bounds = LatLngBounds.Builder()
        .include(location)
        .apply { rest.forEach { include(it) } }
        .build()
    try {
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        move(update)
    } catch (e: Throwable) {
        AppLogger.e(e, "Failed to move camera to new bounds!")
    }
}

// Falls back to the fallback marker if the drawable can't be loaded
internal fun Context.createBitmapDescriptor(@DrawableRes id: Int, size: DpSize): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(this, id) ?: return FallbackMarker.fallbackMarker()
    // The pixel size is dp times density, rounded to the nearest pixel by adding 0.5 before
    // truncating. For example, 70 dp at density 2.625 gives 183.75, plus 0.5 is 184.25, which
    // becomes 184.
    val density = resources.displayMetrics.density
    return BitmapDescriptorFactory.fromBitmap(
        drawable.toBitmap(
            (size.width.value * density + 0.5f).toInt(),
            (size.height.value * density + 0.5f).toInt()
        )
    )
}

/**
 * This returns null rather than the fallback pin, so the caller decides what to show.
 */
internal fun Context.createClusterBaseBitmap(size: DpSize): Bitmap? {
    val density = resources.displayMetrics.density
    val width = (size.width.value * density + 0.5f).toInt()
    val height = (size.height.value * density + 0.5f).toInt()
    return ContextCompat.getDrawable(this, R.drawable.map_cluster_marker)?.toBitmap(width, height)
}

/**
 * For example, 10 dp at density 2.625 is 26.25, which rounds to 26.
 */
internal fun dpToPx(dp: Float, density: Density) =
    (dp * density.density).roundToInt()

/**
 * Emits a press and then its matching release so an indication can show, waits 50 ms, and then
 * runs onClick.
 */
internal suspend fun MutableInteractionSource.simulateCardClick(onClick: () -> Unit) {
    val ripple = PressInteraction.Press(Offset.Unspecified)
    emit(ripple)
    emit(PressInteraction.Release(ripple))
    delay(50)
    onClick()
}

/**
 * Of the positional settings, only the second is true; all the others are false.
 */
internal fun defaultClusterOptions() =
    MapUiSettings(false, true, false, false, false, false, false, false, false, false)
