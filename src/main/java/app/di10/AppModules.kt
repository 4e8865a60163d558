/*
 * Declares the Koin bindings for onboarding: a shared IO coroutine scope, the onboarding view
 * model, its state, storage, step navigator and sign-up use case.
 */
package app.di10

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import onboarding.OnboardingViewModel
import onboarding.domain.SignUpUseCase
import onboarding.domain.SignUpUseCaseImpl
import onboarding2.DefaultStepNavigator
import onboarding2.OnboardingState
import onboarding2.OnboardingStorage
import onboarding2.PreferencesOnboardingStorage
import onboarding2.StepNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin bindings for the onboarding flow.
 */
object AppModules {
    val appModule = module {
        single<ScopedCoroutineScope> {
            // SupervisorJob stops one failed child coroutine from cancelling its siblings in this
            // shared scope.
            ScopedCoroutineScope(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        }

        viewModel { OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // A single OnboardingState instance is shared by every component that resolves it.
        single { OnboardingState() }
        factory<StepNavigator> { DefaultStepNavigator(get()) }
        single<OnboardingStorage> { PreferencesOnboardingStorage(get()) }

        // As a factory, each injection builds a new use case.
        factory<SignUpUseCase> { SignUpUseCaseImpl(get()) }
    }
}
