/*
 * Wraps a LoadingIndicator in a stored, parameterless composable lambda.
 */
package app.station

import androidx.compose.runtime.Composable
import app.ui.content.LoadingIndicator

object SpacerLambdas {
    val spacerContent: @Composable () -> Unit = {
        LoadingIndicator()
    }
}
