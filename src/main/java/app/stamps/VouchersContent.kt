/*
 * Lays out the vouchers page as a column. A title header with a back action sits on top, and a box
 * below it takes the remaining height and renders the vouchers UI state. A loaded list is drawn by
 * the voucher list content, using the scroll state and click callback passed in. Every other state
 * is drawn by the state content component.
 */
package app.stamps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.TitleHeader
import uistate.UiState
import app.ui.content.UiStateContent
import app.ui.theme.LocalAppTypography
import app.vouchers.ActiveVoucher
import dk.q8.mobileapp.R

@Composable
fun VouchersContent(
    onBack: () -> Unit,
    contentPadding: PaddingValues,
    listState: ScrollState,
    vouchers: UiState<List<ActiveVoucher>>,
    onVoucherClick: (ActiveVoucher) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TitleHeader(
            label = stringResource(R.string.vouchers_title),
            onBackClick = onBack,
            textStyle = LocalAppTypography.current.headline,
            bottomPadding = 16f,
        )

        // weight(1f) gives the box all the height left under the header, so the state content is
        // bounded by that space and the header stays in place.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 16.dp),
        ) {
            // Only the bottom inset becomes outer padding here, while the whole contentPadding is
            // passed to the list as well. VoucherListContent returns a function, which is then
            // called with the loaded vouchers.
            UiStateContent(
                state = vouchers,
                modifier = Modifier.fillMaxSize().padding(bottom = contentPadding.calculateBottomPadding()),
            ) { activeVouchers ->
                VoucherListContent(
                    scrollState = listState,
                    contentPadding = contentPadding,
                    onVoucherClick = onVoucherClick,
                )(activeVouchers)
            }
        }
    }
}
