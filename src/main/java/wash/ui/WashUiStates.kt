package wash.ui

import uistate.UiState

/**
 * The loaded value of this state, or null while it is idle, loading, empty, failed or not set.
 */
fun <T> UiState<T>?.valueOrNull(): T? = (this as? UiState.Loaded<T>)?.value

/**
 * The same state loaded with the given value.
 */
fun <T> UiState<T>.withValue(value: T): UiState<T> = UiState.Loaded(value)
