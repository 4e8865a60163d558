/*
 * Provides empty-state content as stored composable lambdas taking a UiState.Empty. Both variants
 * ignore that state and show the same fixed text.
 */
package app.ui.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import uistate.UiState

val emptyStateLambda: @Composable (UiState.Empty<*>) -> Unit = EmptyStateText.instance

/**
 * Used for previews, but it currently matches the runtime lambda.
 */
val emptyStatePreviewLambda: @Composable (UiState.Empty<*>) -> Unit = EmptyStateTextPreview.instance

object EmptyStateText {
    val instance: @Composable (UiState.Empty<*>) -> Unit = {
        Text(text = "EMPTY STATE")
    }
}

object EmptyStateTextPreview {
    val instance: @Composable (UiState.Empty<*>) -> Unit = {
        Text(text = "EMPTY STATE")
    }
}
