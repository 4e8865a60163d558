package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import app.profile.delete.DeleteAccountScreen

/**
 * Runs inside the bottom sheet. Padding comes from state, so changes recompose
 * the delete screen.
 */
@Composable
fun BottomSheetRoute(paddingValues: State<PaddingValues>) {
    DeleteAccountScreen(contentPadding = paddingValues.value)
}
