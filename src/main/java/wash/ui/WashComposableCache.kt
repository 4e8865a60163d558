package wash.ui

import androidx.compose.runtime.Composable

/**
 * Cache of the Wash feature's composables.
 */
internal object WashComposableCache {
    /**
     * An empty composable: invoking it emits no UI and has no effects.
     */
    val washComposable: @Composable (() -> Unit) = {}
}
