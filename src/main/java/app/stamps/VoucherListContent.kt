/*
 * Renders a list of vouchers as a scrolling column of cards, all composed at once rather than
 * lazily. The scroll state, padding and click callback are fixed at construction. Each card's
 * click is wrapped in a VoucherClickAction so that the callback receives that card's voucher.
 */
package app.stamps

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vouchers.ActiveVoucher

class VoucherListContent(
    private val scrollState: ScrollState,
    private val contentPadding: PaddingValues,
    private val onVoucherClick: (ActiveVoucher) -> Unit,
) {

    @Composable
    operator fun invoke(vouchers: List<ActiveVoucher>) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            vouchers.forEach { voucher ->
                VoucherCard(
                    voucher = voucher,
                    onClick = remember(onVoucherClick, voucher) {
                        VoucherClickAction(
                            onVoucherClick = onVoucherClick,
                            voucher = voucher,
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                )
            }

            // Keeps the last card clear of the bottom content padding.
            Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding()))
        }
    }
}
