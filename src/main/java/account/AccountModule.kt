package account

import app.account.legal.LegalViewModel
import app.account.usecase.CurrentUserProvider
import app.account.usecase.CurrentUserSource
import app.account.usecase.CurrentUserSourceImpl
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.DeleteAccountUseCaseImpl
import app.account.usecase.GetMarketingConsentsUseCase
import app.account.usecase.GetMarketingConsentsUseCaseImpl
import app.account.usecase.MarketingConsentsUpdateUseCase
import app.account.usecase.MarketingConsentsUpdateUseCaseImpl
import app.account.usecase.MarketingConsentsUseCase
import app.account.usecase.UnitUseCase
import app.account.usecase.UpdateMarketingConsentsUseCaseImpl
import app.account.usecase.UpdateUserDataUseCase
import app.account.usecase.UpdateUserDataUseCaseImpl
import dashboardapi.DashboardApi
import membership.MembershipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import phoneauth.DashboardRepository
import phoneauth.DashboardRepositoryImpl
import retrofit2.Retrofit

/**
 * The profile tab, membership and settings: the account use cases over the AccountRepository and
 * CurrentUserStore that the auth module binds, and the member dashboard.
 */
val accountModule = module {
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(DashboardApi::class.java) }
    single<DashboardRepository> { DashboardRepositoryImpl(get()) }

    // The current user as the store holds it: null for a guest.
    factory<CurrentUserUseCase> { CurrentUserProvider(get()) }
    factory<CurrentUserSource> { CurrentUserSourceImpl(get()) }
    factory<GetMarketingConsentsUseCase> { GetMarketingConsentsUseCaseImpl(get()) }
    factory<MarketingConsentsUseCase> { UpdateMarketingConsentsUseCaseImpl(get()) }
    factory<MarketingConsentsUpdateUseCase> { MarketingConsentsUpdateUseCaseImpl(get()) }
    factory<UpdateUserDataUseCase> { UpdateUserDataUseCaseImpl(get()) }
    factory<UnitUseCase> { DeleteAccountUseCaseImpl(get(), get(), get(), get(), get(), get()) }

    // The settings sheet and the legal page.
    viewModel { LegalViewModel(get(), get(), get(), get()) }
    viewModel { MembershipViewModel(get(), get(), get(), get(), get(), get()) }
}
