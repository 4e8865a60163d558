/*
 * Maps sign-up navigation destinations to their screen composables as lambdas for a navigation
 * graph. Three destinations render full-screen under AnimatedContentScope, and one renders as
 * sheet content under ColumnScope. Each lambda ignores its NavBackStackEntry and hands the screen
 * a fillMaxSize modifier, so layout sizing is decided here rather than by the caller.
 */
package phoneauth2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

object SignUpComposables {

    val welcomeScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PhoneCountryCodeBottomSheet(Modifier.fillMaxSize())
    }

    val splashScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PhoneReAuthVerificationCodeScreen(Modifier.fillMaxSize())
    }

    val authScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PhoneSignUpEmailFormScreen(Modifier.fillMaxSize())
    }

    /**
     * Verification code sheet content, inset 48dp from the top of the sheet.
     */
    val bottomSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        VerifyScreen(
            Modifier
                .fillMaxSize()
                .padding(top = 48.dp)
        )
    }

}
