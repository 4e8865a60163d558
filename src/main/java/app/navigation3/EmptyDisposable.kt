package app.navigation3

import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned by effects that have nothing to undo when they leave composition.
 */
class EmptyDisposable : DisposableEffectResult {
    // Nothing to clean up
    override fun dispose() {}
}
