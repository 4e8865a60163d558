package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * Reading paddingValues.value during composition means padding changes recompose the profile
 * screen.
 */
@Composable
fun AccountComposableRoute(paddingValues: State<PaddingValues>) {
    ProfileScreen(modifier = Modifier.fillMaxSize(), contentPadding = paddingValues.value)
}
