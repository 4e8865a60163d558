/*
 * Bottom-sheet navigation content that shows DeleteAccountScreen inside the sheet's column, padded
 * by the shared padding state read during composition.
 */
package app.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavBackStackEntry
import app.profile.delete.DeleteAccountScreen

class BottomSheetRoute(
    private val stateHolder: State<PaddingValues>
) {
    @Composable
    operator fun ColumnScope.invoke(it: NavBackStackEntry) {
        DeleteAccountScreen(contentPadding = stateHolder.value)
    }
}
