/*
 * Keeps the home screen's features in an observable list ordered by sort key, and derives a
 * combined load state from them. Registration runs under a lock, so concurrent callers cannot
 * interleave add and sort.
 */
package account.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import logging.AppLogger
import loading.LoadState

class HomeFeatureRegistry {

    val lock = Any()
    val comparator: Comparator<ScreenFeature> = Comparator.comparing { f: ScreenFeature -> f.sortKey }
    val features = mutableStateListOf<ScreenFeature>()
    val featuresView: List<ScreenFeature> = features

    val isLoading = mutableStateOf(false)
    /**
     * Reports LOADED unless at least one feature reports LOADING, and an empty registry counts as
     * LOADED.
     */
    val loadState: State<LoadState> = derivedStateOf {
        val states = features.map { it.loadState.value }.distinct()
        if (!states.contains(LoadState.LOADING)) {
            isLoading.value = true
            LoadState.LOADED
        } else LoadState.LOADING
    }

    /**
     * Registers the given feature and orders it according to its sort key
     * @param feature the feature to register
     */
    fun registerFeature(feature: ScreenFeature): Unit = synchronized(lock) {
        if (features.contains(feature)) {
            AppLogger.warn("Attempted to register an already registered HomeScreenFeature: %s", feature)
            return
        }
        features.add(feature)
        // Re-sorting after each add keeps the list in ascending sortKey order. The sort is stable,
        // so features with equal keys stay in registration order.
        features.sortWith(comparator)
        isLoading.value = false
    }
}
