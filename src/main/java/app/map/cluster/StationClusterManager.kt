/*
 * Extends the library cluster manager with a way to swap one station item for another inside the
 * clustering algorithm.
 */
package app.map.cluster

import android.content.Context
import app.model.StationItem
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

class StationClusterManager(
  context: Context,
  map: GoogleMap
) : ClusterManager<StationItem>(
  context,
  map
) {

  var minClusterSize = 1

  /**
   * The lock is released between the removal and the addition, so other locked work can run in
   * between. This method doesn't start re-clustering itself.
   */
  fun replaceItem(toRemove: StationItem, toAdd: StationItem) {
    val algorithm = algorithm
    algorithm.lock()
    try {
      algorithm.removeItem(toRemove)
    } finally {
      algorithm.unlock()
    }
    algorithm.lock()
    try {
      algorithm.addItem(toAdd)
    } finally {
      algorithm.unlock()
    }
  }
}
