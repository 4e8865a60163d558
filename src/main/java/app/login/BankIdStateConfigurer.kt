package app.login

import usecase.UseCase

/**
 * Configures the state and behavior for the Bank ID authentication flow.
 *
 * Defines how the [AccountViewModel] responds to the start, success and failure
 * of Bank ID authentication.
 *
 * @property viewModel The [AccountViewModel] responsible for managing the authentication flow state.
 * @property bankIdMode The [AuthMode] used for Bank ID authentication.
 * @property isRetry Whether this authentication is a retry attempt.
 */
internal class BankIdStateConfigurer(
    private val viewModel: AccountViewModel,
    private val bankIdMode: AuthMode,
    private val isRetry: Boolean
) : (UseCase.Options.Builder<String, BankIdLogInResult>.() -> Unit) {

    /**
     * All three handlers share one ViewModel, and the mode and retry flag are fixed for this
     * configuration.
     */
    override fun invoke(optionBuilder: UseCase.Options.Builder<String, BankIdLogInResult>) {
        optionBuilder.onStart = BankIdInitStartAction(viewModel)
        optionBuilder.onSuccess = BankIdErrorMapper2Handler(viewModel, bankIdMode, isRetry)
        // The failure handler gets only the mode, because the retry flag is used only on success.
        optionBuilder.onError = InitBankIdFailureHandler(viewModel, bankIdMode)
    }
}
