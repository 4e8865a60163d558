package app.di

import app.login.PhoneAuthViewModel
import org.koin.dsl.module

val DataModule = module {
    // A new PhoneAuthViewModel is built per resolution.
    factory { DashboardViewModelFactory(this, it) as PhoneAuthViewModel }
}
