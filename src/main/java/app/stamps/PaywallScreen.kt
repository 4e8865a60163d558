/*
 * Holds the arguments of VoucherQrCode.VoucherQrCodeRoute and repeats that call with the composer
 * it is given. The stored changedFlags, with the lowest bit set, replace the changed value passed
 * to invoke.
 */
package app.stamps

import androidx.compose.ui.Modifier
import flags.ChangedFlags
import layout.PaddingValues
import runtime.Composer

class PaywallScreen(
    val changedFlags: Int,
    val defaultFlags: Int,
    val insets: PaddingValues,
    val modifier: Modifier,
    val onClose: () -> Unit
): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        VoucherQrCode.VoucherQrCodeRoute(
            ChangedFlags.update(changedFlags or 1),
            defaultFlags,
            insets,
            composer,
            modifier,
            onClose
        )
    }
}
