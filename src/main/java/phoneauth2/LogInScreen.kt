/*
 * Builds the navigation content for the log-in destination: a lambda that draws the shared phone
 * screen with LogInFlow, filling the available space.
 */
package phoneauth2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/**
 * scaffoldPadding.value is read inside the lambda each time it runs. It is not captured once when
 * LogInScreen is called.
 */
fun LogInScreen(scaffoldPadding: State<PaddingValues>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PhoneLogInSignUpScreen(phoneAuthFlow = AuthFlow.LogInFlow, modifier = Modifier.fillMaxSize(), contentPadding = scaffoldPadding.value)
}
