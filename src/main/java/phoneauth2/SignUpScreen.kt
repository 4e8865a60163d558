/*
 * Builds the navigation content for the sign-up destination. It draws the same phone screen as
 * log-in but passes SignUpFlow, which supplies sign-up texts.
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
 * The padding State is read on each run of the lambda, so the screen gets the current scaffold
 * padding.
 */
fun SignUpScreen(scaffoldPadding: State<PaddingValues>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PhoneLogInSignUpScreen(phoneAuthFlow = AuthFlow.SignUpFlow, modifier = Modifier.fillMaxSize(), contentPadding = scaffoldPadding.value)
}
