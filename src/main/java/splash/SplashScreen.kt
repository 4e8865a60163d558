/*
 * Starts the splash view model's startup sequence on first composition and draws no UI of its own.
 */
package splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun SplashScreen(viewModel: SplashViewModel = koinViewModel()) {

    // The key is a constant, so recomposition alone won't relaunch start.
    LaunchedEffect("start") {
        viewModel.start()
    }

}
