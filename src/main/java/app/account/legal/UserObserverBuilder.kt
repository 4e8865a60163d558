package app.account.legal

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.FlowUseCase

/**
 * Each emitted user is written to currentUser. Errors are only logged, so the last value stays.
 */
class UserObserverBuilder(
    viewModel: ConsentSessionViewModel
): Function1<FlowUseCase.Options.Builder<CurrentUser?>, Unit> by({ builder ->
    builder.onError = UserObserveFailureLogger

    builder.onSuccess = {
        viewModel.currentUser.value = it
    }
})
