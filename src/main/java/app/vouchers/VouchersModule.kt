/*
 * Koin wiring for vouchers: one shared Retrofit service, a new use case on each injection, and two
 * view models built from them.
 */
package app.vouchers

import app.stamps.PaywallViewModel
import app.stamps.VouchersViewModel
import app.vouchers.remote.VoucherRemoteSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** Vouchers and the free products of the rolling stamp model. */
val vouchersModule = module {
    // Derives a builder from the shared Retrofit and sets the API_ENDPOINT string as base, so the
    // voucher paths resolve against it.
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(VoucherRemoteSource::class.java) }
    factory<ActiveVouchersUseCase> { GetActiveVouchersUseCaseImpl(get()) }
    factory<FreeProductsUseCase> { GetFreeProductsUseCaseImpl(get()) }

    viewModel { VouchersViewModel(get(), get(), get()) }
    viewModel { PaywallViewModel(get(), get(), get()) }
}
