/*
 * Connects the voucher list to its view model. VoucherScreen reads the model's content state and
 * passes it, with the click and back handlers, to VoucherScreenContent, which draws it on a themed
 * Surface through VouchersContentHost.
 */
package app.stamps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import uistate.UiState
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.AppColorsLocal
import app.vouchers.ActiveVoucher

@Composable
fun VoucherScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: VouchersViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // Reading through the delegate makes this composable recompose when contentState changes.
    val state by viewModel.contentState

    VoucherScreenContent(
        state = state ?: return,
        onVoucherClick = viewModel::onVoucherClick,
        onBackClick = viewModel::goBack,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

@Composable
fun VoucherScreenContent(
    state: UiState<List<ActiveVoucher>>,
    onVoucherClick: (ActiveVoucher) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    Surface(
        modifier = modifier,
        color = AppColorsLocal.current.surface,
    ) {
        VouchersContentHost(
            vouchers = state,
            onBack = onBackClick,
            contentPadding = contentPadding,
            onVoucherClick = onVoucherClick,
        )
    }
}
