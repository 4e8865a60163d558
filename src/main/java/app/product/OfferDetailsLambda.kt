/*
 * Callable wrapper that captures padding, modifier, view model and checkout view model, and
 * renders WashOfferDetailScreen with them when invoked.
 */
package app.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import wash.ui.WashCheckoutViewModel
import wash.ui.WashViewModel2

class OfferDetailsLambda(
    val contentPadding: s4.h_2,
    val modifier: Modifier,
    val viewModel: WashViewModel2,
    val uiState: WashCheckoutViewModel,
) {
    @Composable
    operator fun invoke() {
        // Arguments pass through unchanged; only contentPadding is renamed to paddingValues.
        WashOfferDetailScreen(
            paddingValues = contentPadding,
            modifier = modifier,
            viewModel = viewModel,
            uiState = uiState,
        )
    }
}
