/*
 * Wraps the vouchers page in a Surface that carries the caller's modifier. It also owns the list
 * scroll state, so the page content below holds no state of its own.
 */
package app.stamps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vouchers.ActiveVoucher
import uistate.UiState

@Composable
fun VouchersContentHost(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    vouchers: UiState<List<ActiveVoucher>>,
    onVoucherClick: (ActiveVoucher) -> Unit,
) {
    // The scroll position is held here and passed down; rememberScrollState keeps it across
    // recomposition and saved-state restore.
    val listState = rememberScrollState()
    Surface(modifier = modifier) {
        // Every argument except the modifier is passed down unchanged; the modifier applies to the
        // Surface, not to the column inside it.
        VouchersContent(
            onBack = onBack,
            contentPadding = contentPadding,
            listState = listState,
            vouchers = vouchers,
            onVoucherClick = onVoucherClick,
        )
    }
}
