/*
 * Runs the same refresh as RefreshPurchasedWashProductsRef; used as the product detail retry.
 */
package wash.ui

internal class RefreshWashProductsRef(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        return viewModel.refreshPurchasedWashProducts()
    }
}
