/*
 * Starts a phone log-in with the view model's stored token by launching the sign-up use case in
 * the view model scope, using the log-in callbacks.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.phoneauth.PhoneLogIn

class LogInReference_(private val receiver: PhoneAuthViewModel) : Function0<kotlin.Unit> {
    override fun invoke() {
        with(receiver){
            // A null token becomes an empty string, so a request is built in either case.
            val token = logInToken.orEmpty()
            val request = PhoneLogIn(phone = token)
            with(viewModelScope) {
                signUpUseCase.launchAsync(this, request, LogInFlowConfigurer(request, receiver))
            }
        }
    }
}
