package app.account.legal

import consents.MarketingPreferences
import usecase.UseCase

/** Loading the consents: the loaded ones become the state; a failure shows as the error state. */
internal class ConsentsStateBuilder(
    private val viewModel: ProfileViewModel,
) : (UseCase.Options.Builder<MarketingPreferences>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<MarketingPreferences>) {
        builder.onStart = ResetLoadingState(viewModel)
        builder.onSuccess = ConsentSuccessHandler(viewModel)
        builder.onError = ErrorStateUpdater(viewModel)
    }
}
