/*
 * Holds every argument of StampsScreens.ProductsSheetContent, so that the call can be repeated
 * later with a composer that the caller supplies. The changed value passed to invoke is ignored.
 * Instead, the stored changedFlags, with their lowest bit set, go through ChangedFlags.update.
 */
package app.stamps

import androidx.compose.ui.Modifier
import flags.ChangedFlags
import layout.PaddingValues
import productmodel.FreeProduct
import runtime.Composer
import uistate.UiState

class PaywallContent(
    val changedFlags: Int,
    val defaultFlags: Int,
    val insets: PaddingValues,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val products: UiState<List<FreeProduct>>,
    val isEnabled: Boolean
): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        StampsScreens.ProductsSheetContent(
            ChangedFlags.update(changedFlags or 1),
            defaultFlags,
            insets,
            composer,
            modifier,
            onClick,
            products,
            isEnabled
        )
    }
}
