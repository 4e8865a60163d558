package app.account.legal

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.ObserveUseCase

/**
 * Each emitted user is written to dialogState. Errors are only logged, so the last value stays.
 */
class UserObserverBuilder(
    viewModel: ConsentSessionViewModel
): Function1<ObserveUseCase.Options.Builder<CurrentUser>, Unit> by({ builder ->
    builder.onError = UserObserveFailureLogger

    builder.onSuccess = {
        viewModel.dialogState.value = it
    }
})
