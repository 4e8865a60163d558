/*
 * Wraps the view model's active-washes fetch as a no-argument callback used as a retry action.
 */
package wash.ui

internal class FetchActiveWashesRef(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        return viewModel.fetchActiveWashesAndContinueEntryPoint()
    }
}
