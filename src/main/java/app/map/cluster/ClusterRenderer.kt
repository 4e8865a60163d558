/*
 * Draws station markers and clusters on a Google Map. A cluster icon is a copy of a base cluster
 * bitmap with the item count drawn in its centre. Icons are cached per size bucket, with separate
 * caches for clusters that hold a selected item and those that don't. A single item takes its
 * normal or selected icon from the supplied descriptor map, keyed by the station's marker. Every
 * rendered marker is tagged, so the update callbacks can skip markers that lack the tag, and the
 * last cluster set from the library is kept for callers.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import logging.AppLogger
import app.model.StationItem
import app.model.StationMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import dk.q8.mobileapp.R

internal class ClusterRenderer(
  context: Context,
  map: GoogleMap,
  clusterManager: StationClusterManager,
  private val bitmapDescriptors: LinkedHashMap<StationMarker, StationBitmapDescriptors>
) : DefaultClusterRenderer<StationItem>(
  context,
  map,
  clusterManager
) {

  /**
   * Holds the latest cluster set handed over by the library. It stays null until onClustersChanged
   * is first called.
   */
  var clusters: Set<Cluster<StationItem>>? = null
    private set

  override fun onClustersChanged(clusters: Set<Cluster<StationItem>>) {
    this.clusters = clusters

    super.onClustersChanged(clusters)
  }

  private val normalSize = DpSize(48.dp, 48.dp)
  private val selectedSize = DpSize(70.dp, 70.dp)

  private val textSize = 16f
  /**
   * Both caches are keyed by the bucketed cluster size, so each holds at most 103 icons: one for
   * each count from 0 to 99, plus 100, 200 and 500.
   */
  private val normalIcons = SparseArray<BitmapDescriptor>(20)
  private val selectedIcons = SparseArray<BitmapDescriptor>(20)

  /**
   * Each base is built once and then copied for every new count, so the shared base is never drawn
   * on. It is null if the cluster drawable can't be loaded.
   */
  private val normalBitmap by lazy { context.createClusterBaseBitmap(normalSize) }
  private val selectedBitmap by lazy { context.createClusterBaseBitmap(selectedSize) }

  private val textColor by lazy { context.getColor(R.color.primary) }
  private val displayMetrics by lazy { context.resources.displayMetrics }

  override fun getDescriptorForCluster(cluster: Cluster<StationItem>): BitmapDescriptor {
    // A cluster counts as selected if any one of its items is selected, and that choice picks both
    // the bigger base and the selected cache.
    val selectedIndex = cluster.items.indexOfFirst { it.selected }
    val hasSelected = selectedIndex > -1
    val clusterSize = cluster.size
    val roundedSize = clusterSize.roundToBucket()
    val icons = if (hasSelected) selectedIcons else normalIcons
    // On a cache miss this copies the base into a mutable bitmap, draws the count, then caches and
    // returns it. If the base or the copy is null, the fallback pin is returned and nothing is
    // cached, so the draw is tried again next time.
    return icons[roundedSize] ?: run {
      val (base, iconCache) = when (hasSelected) {
        true -> selectedBitmap to selectedIcons
        false -> normalBitmap to normalIcons
      }

      base?.let {
        val bitmap = it.copy(ARGB_8888, true)

        bitmap?.let { b ->
          val text = if (roundedSize >= 0 && roundedSize < 100) {
            roundedSize.toString()
          } else {
            "$roundedSize+"
          }

          val bitmapRender = Canvas(b)
          val clusterPaint = Paint(Paint.ANTI_ALIAS_FLAG)
          clusterPaint.color = textColor
          // The 16 is scaled by screen density, so it becomes 48 px at density 3.
          clusterPaint.textSize = textSize * displayMetrics.density

          val bounds = Rect()
          clusterPaint.getTextBounds(text, 0, text.length, bounds)

          // Adding the text height to the bitmap height and halving puts the baseline half a text
          // height below the centre, which centres the digits vertically. The x value is centred
          // and then shifted 2 px left. For a 144 px bitmap and 34 px text, y is 89.
          val yPos = (bounds.height() + b.height) / 2f
          val xPos = (b.width - bounds.width()) / 2f - 2

          bitmapRender.drawText(text, xPos, yPos, clusterPaint)

          val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
          iconCache.put(roundedSize, icon)

          icon
        }
      } ?: FallbackMarker.fallbackMarker()
    }
  }

  override fun onBeforeClusterItemRendered(item: StationItem, markerOptions: MarkerOptions) {
    val stationItem = item

    // A selected item gets the largest z-index, so it draws above every other marker.
    if(stationItem.selected) markerOptions.zIndex(Float.MAX_VALUE)
    val stationBitmapDescriptors = bitmapDescriptors[stationItem.station.marker]

    // If the bitmap descriptors are not available, the icon is not set
    // for this cluster item.
    stationBitmapDescriptors?.let {
      val bitmap = if (stationItem.selected) stationBitmapDescriptors.selected
      else stationBitmapDescriptors.normal
      markerOptions.icon(bitmap)
    }
  }

  override fun onClusterItemRendered(item: StationItem, markerWrapper: Marker) {
    // Make sure we're able to detect our managed markers
    markerWrapper.tag = "ManagedMarker"
  }

  override fun onClusterItemUpdated(item: StationItem, markerWrapper: Marker) {
    // A marker without the tag is only logged and left untouched.
    if (markerWrapper.tag == null) {
      AppLogger.w("Attempted to update cluster item that is not managed anymore!")
      return
    }

    // Update position if the value has changed
    if (markerWrapper.position != item.station.position) markerWrapper.position = item.station.position

    // No need to update the selected/unselected state, as that is taken care of in
    // `onBeforeClusterItemRendered`
  }

  override fun onClusterRendered(cluster: Cluster<StationItem>, markerWrapper: Marker) {
    // Make sure we're able to detect our managed markers
    markerWrapper.tag = "ManagedMarker"
  }

  override fun onClusterUpdated(cluster: Cluster<StationItem>, markerWrapper: Marker) {
    if (markerWrapper.tag == null) {
      AppLogger.w("Attempted to update cluster that is not managed anymore!")
      return
    }

    super.onClusterUpdated(cluster, markerWrapper)
  }
  /**
   * roundToBucket keeps the icon caches small. For example, 150 becomes 100, 350 becomes 200, and
   * 1200 (or any negative value) becomes 500.
   */
  companion object {
    /**
     * Rounds the cluster size down to its bucket
     * This is used to avoid busting cache abnormally
     */
    private fun Int.roundToBucket(): Int =
      when (this) {
        in 0..99 -> this
        in 100..199 -> 100
        in 200..499 -> 200
        else -> 500
      }
  }
}
