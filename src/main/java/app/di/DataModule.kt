package app.di

import app.login.PhoneAuthViewModel
import org.koin.dsl.module

val DataModule = module {
    // A new PhoneAuthViewModel is built per resolution, while the repository it reads (bound
    // in authModule with the sign-up API) is shared.
    factory { DashboardViewModelFactory(this, it) as PhoneAuthViewModel }
}
