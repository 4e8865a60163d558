/*
 * Shows the voucher QR code for a back stack entry at full width, 48 dp below the top, and passes
 * the scaffold's inner padding on as content padding.
 */
package app.stamps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

@Composable
fun VoucherBottomSheetRoute(
    navBackStackEntry: NavBackStackEntry,
    innerPaddingState: State<PaddingValues>,
) {
    // Reading the value here ties recomposition of this route to changes in the padding.
    val innerPadding = innerPaddingState.value
    VoucherQrCodeRoute(
        navBackStackEntry = navBackStackEntry,
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        contentPadding = innerPadding,
    )
}
