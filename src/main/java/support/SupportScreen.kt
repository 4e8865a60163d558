/*
 * Renders the shared customer-service screen and wires its back and external-URL callbacks to the
 * support view model.
 */
package support

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.customerservice.CustomerServiceScreen
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun SupportScreen(modifier: Modifier = Modifier) {

    // Koin resolves this inside composition, scoped to the current view model store owner rather
    // than passed in by the caller.
    val viewModel: SupportViewModel = koinViewModel()

    CustomerServiceScreen.RenderScreen(

        modifier = modifier,

        onBackClick = viewModel::navigateBack,

        onOpenExternalUrl = viewModel::openExternalUrl

    )

}
