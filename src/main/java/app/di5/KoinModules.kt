/*
 * Declares the app's Koin module and wires each interface to a factory object from this package.
 * The API and the repository are singletons; everything else is rebuilt per request.
 */
package app.di5

import app.history.HistoryRepository
import app.history2.GetPurchaseHistoryUseCase
import app.history2.GetPurchaseInfoUseCase
import app.history2.PurchasePdfUseCase
import app.history.ReceiptWriter
import app.receipt.PurchaseHistoryViewModel
import app.receipt.ReceiptViewModel
import purchasehistory.PurchaseHistoryApi
import app.cache.ReceiptCache
import org.koin.dsl.module

object KoinModules {

    val appModule = module {

        // it is the injection ParametersHolder; every factory here receives it, but none of them
        // reads it.
        factory<ReceiptViewModel> { ProfileViewModelFactory(this, it) }

        factory<PurchaseHistoryViewModel> { SettingsViewModelFactory(this, it) }

        // One Retrofit service is shared app-wide. It needs a Retrofit and a string named
        // API_ENDPOINT, and neither is declared in this module.
        single<PurchaseHistoryApi> { ApiServiceFactory(this, it) }

        single<HistoryRepository> { RepositoryFactory(this, it) }

        factory<ReceiptCache> { SimpleFactory(this, it) }

        factory<PurchasePdfUseCase> { UseCaseFactory(this, it) }

        factory<ReceiptWriter> { CacheDirFactory(this, it) }

        factory<GetPurchaseHistoryUseCase> { ControllerFactory(this, it) }

        factory<GetPurchaseInfoUseCase> { PresenterFactory(this, it) }

    }
}
