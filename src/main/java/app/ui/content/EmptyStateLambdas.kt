package app.ui.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.state.ContentState

/**
 * Each alias shares its object's single lambda.
 */
val emptyStateLambda: @Composable (ContentState.Empty) -> Unit = EmptyStateText.instance

val emptyStatePreviewLambda: @Composable (ContentState.Empty) -> Unit = EmptyStateTextPreview.instance

/**
 * Both objects ignore the Empty value and show the same fixed text.
 */
object EmptyStateText {
    val instance: @Composable (ContentState.Empty) -> Unit = {
        Text(text = "EMPTY STATE")
    }
}

object EmptyStateTextPreview {
    val instance: @Composable (ContentState.Empty) -> Unit = {
        Text(text = "EMPTY STATE")
    }
}
