/*
 * Places one map marker at a coordinate with a bitmap icon. The marker state and the icon
 * descriptor are both created on the first composition and then reused.
 */
package app.stations.cards

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState

@Composable
fun MarkerIconContent(position: LatLng, bitmap: Bitmap) {
    Marker(
        state = rememberMarkerState(position = position),
        icon = remember { BitmapDescriptorFactory.fromBitmap(bitmap) }
    )
}
