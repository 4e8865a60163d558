/*
 * Holds a composable sheet content lambda that renders nothing.
 */
package app.velmetro.presentation

import androidx.compose.runtime.Composable

object SheetComposables {
    val sheetContent: @Composable () -> Unit = {}
}
