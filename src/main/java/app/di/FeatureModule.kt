package app.di

import auth.AuthApiService
import app.login.AccountViewModel
import app.login.AccountViewModel2
import app.login.SessionViewModel
import membership.MembershipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import phoneauth.AccountRepository
import phoneauth.AccountRepositoryImpl
import phoneauth.AuthTokenProviderFirebaseImpl
import phoneauth.CurrentUserStorage
import phoneauth.CurrentUserStore
import app.di.HistoryRepositoryProvider
import retrofit2.Retrofit
import network.SessionStore
import app.di.SessionProvider
import text.TextNormalizer
import app.account.usecase.CurrentUserProvider
import app.account.usecase.CurrentUserSource
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.GetMarketingConsentsUseCase
import app.account.usecase.MarketingConsentsUseCase
import app.account.usecase.ParameterizedUseCase
import usecase.UnitFlowUseCase
import app.account.usecase.UpdateUserDataUseCase

val FeatureModule = module {
    // viewModel ties each instance to its ViewModelStoreOwner, so it survives configuration
    // changes. Its six arguments are resolved by type when it is created.
    viewModel { AccountViewModel(get(), get(), get(), get(), get(), get()) }

    viewModel { SessionViewModel(get(), get()) }

    viewModel {
        AccountViewModel2(get(), get(), get(), get(), get(), get())
    }

    viewModel {
        MembershipViewModel(get(), get(), get(), get(), get(), get())
    }

    // Singles are created lazily on first request and shared after that, so the order of
    // definitions in this module does not matter.
    single { CurrentUserStore(get()) }

    single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }

    factory<CurrentUserUseCase> { CurrentUserProvider(get()) }

    // Derives the service from the shared Retrofit instance, pointed at the configured endpoint.
    single {
        // Needs a String definition named API_ENDPOINT, or resolution throws at first use.
        get<Retrofit>().newBuilder()
            .baseUrl(get<String>(named("API_ENDPOINT")))
            .build()
            .create(AuthApiService::class.java)
    }

    single<SessionStore> { AuthTokenProviderFirebaseImpl() }

    single<CurrentUserStorage> {
        HistoryRepositoryProvider()
    }

    single<TextNormalizer> {
        SessionProvider()
    }

    // These use cases have no dependencies, and every injection gets a new instance.
    factory {
        GetMarketingConsentsUseCase()
    }

    factory {
        UpdateUserDataUseCase()
    }

    factory {
        MarketingConsentsUseCase()
    }

    factory {
        CurrentUserSource()
    }

    factory {
        UnitFlowUseCase()
    }

    factory {
        ParameterizedUseCase()
    }
}
