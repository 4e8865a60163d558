/*
 * Bottom-sheet destination content that ignores the back-stack entry and renders RatingScreen with
 * its Koin-provided view model.
 */
package app.rating2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object BottomSheetContentKt {
    val bottomSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        RatingScreen()
    }
}
