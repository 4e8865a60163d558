package stations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.koin.androidx.compose.koinViewModel

/**
 * Reading paddingValues.value here, not where the route is built, lets padding changes reach the
 * screen on recomposition.
 */
@Composable
fun StationsScreenRoute(paddingValues: State<PaddingValues>) {
        val viewModel = koinViewModel<StationsViewModel>()
        StationsScreen(
            screenKey = "main-stations-screen",
            contentPadding = paddingValues.value,
            viewModel = viewModel,
        )
}
