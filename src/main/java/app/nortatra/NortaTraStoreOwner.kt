package app.nortatra

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [ViewModelStoreOwner] for a navigation graph id and route, holding its own [ViewModelStore].
 */
internal class NortaTraStoreOwner(val navGraphId: Int, val route: String?) :
    ViewModelStoreOwner {
    /**
     * Each owner starts with its own store, so view models are kept apart per graph id and route.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Shows both keys when logging owners.
     */
    override fun toString(): String {
        return "NortaTraStoreOwner(navGraphId=$navGraphId, route=$route)"
    }
}
