/*
 * Zero-argument callback that sends the wash view model to its offers screen.
 */
package wash.ui

class FetchOffersReference(private val viewModel: WashViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateToOffers()
    }
}
