/*
 * Compose preview that renders SignUpCard with no-op callbacks and 16 dp of outer padding, so the
 * card can be viewed without any navigation wiring.
 */
package app.auth

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun SignUpCardContent() {

    SignUpCard(
        onSignUp = {},
        onLogIn = {},
        modifier = Modifier.padding(16.dp)
    )

}
