package onboarding

import app.di10.AppModules
import org.koin.dsl.module

/** The onboarding flow: its steps, navigator, storage, sign-up use case and view model. */
val onboardingModule = module {
    includes(AppModules.appModule)
}
