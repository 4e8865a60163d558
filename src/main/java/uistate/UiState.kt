package uistate

import androidx.annotation.DrawableRes
import message.ErrorMessage

/**
 * The state of a screen part that loads a value of type T.
 */
sealed class UiState<out T> {

    /** Nothing loaded yet; title and subtitle explain the wait. */
    class IdleState<out T>(
        val title: ErrorMessage? = null,
        val subtitle: ErrorMessage? = null,
        val progress: Progress = Circular,
    ) : UiState<T>()

    class Loading<out T>(
        val title: ErrorMessage? = null,
        val subtitle: ErrorMessage? = null,
    ) : UiState<T>()

    class Loaded<out T>(val value: T) : UiState<T>()

    /** Loading finished with nothing to show; data is what little there is, if any. */
    class Empty<out T>(val data: T? = null) : UiState<T>()

    class Error<out T>(
        val message: ErrorMessage? = null,
        val header: ErrorMessage? = null,
        @DrawableRes val icon: Int? = null,
        val onRetry: (() -> Unit)? = null,
        /** Runs when the dialog showing this error is dismissed. */
        val onDismissRequest: ((Unit) -> Unit)? = null,
    ) : UiState<T>()
}

/** How an idle state shows its progress. */
sealed class Progress

object Linear : Progress()

object Circular : Progress()
