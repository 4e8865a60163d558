package app.di

import account.login.AccountViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.account.usecase.CurrentUserUseCase
import app.api.account.AccountApi
import phoneauth.AccountRepository

// Singles are shared; factories build anew on each request.
@JvmField
val useCaseModule: Module = module {
    // Each request builds a new AccountViewModel.
    factory<AccountViewModel> { AccountViewModelFactory(this, it) as AccountViewModel }
    single<AccountRepository> { AccountRepositoryProvider(this, it) as AccountRepository }
    single<AccountApi> { AccountApiProvider(this, it) as AccountApi }
    // ThemePresenterFactory is the binding that builds CurrentUserUseCaseImpl.
    factory<CurrentUserUseCase> { ThemePresenterFactory(this, it) as CurrentUserUseCase }
}
