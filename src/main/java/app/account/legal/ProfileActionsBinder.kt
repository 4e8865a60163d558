/*
 * Wires the start, success and error callbacks of a use-case options builder to profile handlers,
 * each given the same ProfileViewModel.
 */
package app.account.legal

import usecase.UseCase

internal class ProfileActionsBinder(
    private val viewModel: ProfileViewModel,
) : (UseCase.Options.Builder<*>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<*>) {
        builder.onStart = ResetLoadingState(viewModel)
        builder.onSuccess = ConsentSuccessHandler(viewModel)
        builder.onError = ErrorStateUpdater(viewModel)
    }
}
