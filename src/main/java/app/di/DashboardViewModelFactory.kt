package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.login.PhoneAuthViewModel
import phoneauth.PhoneAuthRepository

/** Factory which creates a [PhoneAuthViewModel]. */
object DashboardViewModelFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The repository is used only to read state. The view model never receives the
        // repository itself.
        val repository = scope.get<PhoneAuthRepository>()
        // The repository's saved phone number and email are read once, when the view model is
        // built, and are passed as the last two arguments; both are StateFlow<String>, so keep
        // their order.
        return PhoneAuthViewModel(
            errorMapper = scope.get(),
            resources = scope.get(),
            navigator = scope.get(),
            authFlowLauncher = scope.get(),
            verificationLauncher = scope.get(),
            authRepository = scope.get(),
            countryRepository = scope.get(),
            phoneAuthUseCase = scope.get(),
            verifyCodeUseCase = scope.get(),
            signUpUseCase = scope.get(),
            registerUseCase = scope.get(),
            featureFlags = scope.get(),
            deviceInfo = scope.get(),
            emailValidator = scope.get(),
            savedPhoneNumber = repository.phoneNumberFlow,
            savedEmail = repository.emailFlow
        )
    }
}
