/*
 * Wraps refreshPurchasedWashProducts as a no-argument callback for retry actions.
 */
package wash.ui

internal class RefreshPurchasedWashProductsRef(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        return viewModel.refreshPurchasedWashProducts()
    }
}
