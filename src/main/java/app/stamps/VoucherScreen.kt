package app.stamps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import mq.UiState
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.AppColorsLocal
import xx.Voucher

@Composable
fun VoucherScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: VouchersViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    val state by viewModel.contentState

    VoucherScreenContent(
        state = state,
        onVoucherClick = viewModel::onVoucherClick,
        onBackClick = viewModel::goBack,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

@Composable
fun VoucherScreenContent(
    state: UiState,
    onVoucherClick: (Voucher) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The scroll state is held above VouchersContentHost, so the scroll position does not depend
    // on the host keeping the list composed.
    val scrollState = rememberScrollState()

    Surface(
        modifier = modifier,
        color = AppColorsLocal.current.surface,
    ) {
        VouchersContentHost(
            state = state,
            onBackClick = onBackClick,
        ) { vouchers ->
            VoucherListContent(
                scrollState = scrollState,
                contentPadding = contentPadding,
                onVoucherClick = onVoucherClick,
            )(vouchers)
        }
    }
}
