package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import membership.MembershipRoute

/**
 * Hosts the membership screen. Padding is read from state, so padding changes recompose it.
 */
@Composable
fun AccountScreenRoute(paddingValues: State<PaddingValues>) {
    MembershipRoute(modifier = Modifier.fillMaxSize(), contentPadding = paddingValues.value)
}
