/*
 * Creates a PhoneAuthViewModel through Koin, filling each named argument with scope.get, whose
 * type Koin infers from the parameter it fills.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.login.PhoneAuthViewModel
import phoneauth.PhoneAuthRepository

/** Factory which creates a [PhoneAuthViewModel]. */
object DashboardViewModelFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // signedInPhoneNumber receives the repository's currentUserFlow rather than the repository
        // itself, read once from the PhoneAuthRepository resolved when this factory runs.
        return PhoneAuthViewModel(
            errorMapper = scope.get(),
            resources = scope.get(),
            navigator = scope.get(),
            messageUseCase = scope.get(),
            urlUseCase = scope.get(),
            logInUseCase = scope.get(),
            phoneAuthUseCase = scope.get(),
            verifyCodeUseCase = scope.get(),
            signUpUseCase = scope.get(),
            signedInPhoneNumber = scope.get<PhoneAuthRepository>().currentUserFlow,
        )
    }
}
