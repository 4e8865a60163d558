package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import features.FeatureScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import loading.LoadState
import logging.AppLogger

/**
 * A section of the home screen that loads its own content; the registry orders features by
 * sortKey.
 */
abstract class ScreenFeature(val sortKey: Int, protected val scope: FeatureScope) {

    enum class Event { REFRESH }

    enum class ReloadReason { REFRESH, TRIGGER }

    val loadState = mutableStateOf(LoadState.LOADING)

    @Composable
    abstract fun Content(modifier: Modifier)

    protected abstract suspend fun doReload()

    protected open fun handleError(cause: Throwable) {}

    protected open fun shouldReload(reloadReason: ReloadReason): Boolean = true

    fun onEvent(event: Event) = when (event) {
        Event.REFRESH -> reload(ReloadReason.REFRESH)
    }

    /**
     * Loads again in the feature scope unless shouldReload declines; a failure is logged and handed
     * to handleError.
     */
    fun reload(reason: ReloadReason) {
        if (!shouldReload(reason)) return
        scope.launch {
            loadState.value = LoadState.LOADING
            try {
                doReload()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                AppLogger.e(e, "Failed to reload %s", this@ScreenFeature)
                loadState.value = LoadState.ERROR
                handleError(e)
            }
        }
    }
}
