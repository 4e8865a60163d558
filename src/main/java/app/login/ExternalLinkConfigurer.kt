/*
 * Wires the phone verification use case. On start it logs input and launches verification. On
 * success it stores the init token and navigates. On failure it shows an error whose retry
 * restarts verification with the token.
 */
package app.login

import android.app.Activity
import app.phoneauth.PhoneAuthInit
import usecase.UseCase

internal class ExternalLinkConfigurer(
    private val viewModel: PhoneAuthViewModel,
    private val isRetry: Boolean,
    private val inputData: PhoneAuthInit,
    private val token: String,
    private val onSuccess: () -> Activity?
) : (UseCase.Options.Builder<PhoneVerification, String>.() -> Unit) {

    override fun invoke(optionsBuilder: UseCase.Options.Builder<PhoneVerification, String>) {
        optionsBuilder.onSuccess = InitTokenHandler(viewModel, isRetry)
        optionsBuilder.onStart = PhoneInitStarter(inputData, viewModel)
        optionsBuilder.onError = SignUpErrorHandler(viewModel, isRetry, token, onSuccess)
    }
}
