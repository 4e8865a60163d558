package app.di

import app.login.AccountViewModel
import app.login.AccountViewModel2
import app.login.SessionViewModel
import errors.ErrorMapper
import fcm.TokenHolder
import fcm.TokenStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import phoneauth.CurrentUserStorage
import app.logout.TextNormalizer
import app.account.usecase.ParameterizedUseCase

/**
 * The profile's log-in view models and what they share with the account screens. The account
 * repository, current user store, auth API, session store and the account use cases are bound
 * once, in authModule and accountModule.
 */
val FeatureModule = module {
    // viewModel ties each instance to its ViewModelStoreOwner, so it survives configuration
    // changes. Its arguments are resolved by type when it is created.
    viewModel { AccountViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { SessionViewModel(get()) }

    viewModel {
        AccountViewModel2(get(), get(), get(), get(), get())
    }

    // Singles are created lazily on first request and shared after that, so the order of
    // definitions in this module does not matter.
    single<CurrentUserStorage> {
        HistoryRepositoryProvider(this, it) as CurrentUserStorage
    }

    single<ErrorMapper> {
        SessionProvider(this, it) as ErrorMapper
    }

    single<TokenHolder> { get<TokenStore>().tokenHolder }

    // The log-out steps every feature registers.
    single { TextNormalizer(getAll()) }

    factory<ParameterizedUseCase> { ReportPresenterFactory(this, it) as ParameterizedUseCase }
}
