/*
 * Gathers the definition objects into one Koin module: view models, the API and nav helper as
 * singles, use cases as factories under their interfaces, and the home-screen feature pair as
 * singles. Each lambda passes its Scope and parameters to a definition object, so construction
 * runs only when the type is resolved.
 */
package app.di3

import app.wash.usecase.BuildWashOffersUseCase
import app.wash.usecase.CancelWashSubscriptionUseCase
import app.wash.usecase.CreateWashOrderUseCase
import app.wash.usecase.PurchaseWashProductWithFleetCardUseCase
import app.wash.usecase.PurchaseWashUseCase
import app.wash.usecase.TransferWashProductsFromLegacyAppUseCase
import app.wash.usecase.UpdateSubscriptionPaymentMethodUseCase
import app.wash.usecase.WashOffersUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import features.ScreenFeatureProvider

object AppModules {
    val module: Module = module {
        // Each viewModel entry gives a ViewModel owner its own instance, kept for that owner's
        // lifetime.
        viewModel { AccountViewModelDefinition.invoke(this, it) }
        viewModel { HomeViewModelDefinition.invoke(this, it) }
        viewModel { ProfileViewModelDefinition.invoke(this, it) }
        viewModel { SearchViewModelDefinition.invoke(this, it) }
        viewModel { SettingsViewModelDefinition.invoke(this, it) }

        single { ApiServiceDefinition.invoke(this, it) }
        single { SingleStoreDefinition.invoke(this, it) }

        // The type argument registers each Impl under its use-case interface, and factory builds a
        // fresh instance on every lookup.
        factory<WashOffersUseCase> { RemoteSourceFactoryDefinition.invoke(this, it) }
        factory<BuildWashOffersUseCase> { ComposedUseCaseDefinition.invoke(this, it) }
        // PurchaseWashUseCase resolves to the bank-card purchase implementation built by
        // SyncUseCaseDefinition.
        factory<PurchaseWashUseCase> { SyncUseCaseDefinition.invoke(this, it) }
        factory<PurchaseWashProductWithFleetCardUseCase> { ReportUseCaseDefinition.invoke(this, it) }
        factory<CancelWashSubscriptionUseCase> { ClientDefinition.invoke(this, it) }
        factory<UpdateSubscriptionPaymentMethodUseCase> { SessionDefinition.invoke(this, it) }
        factory<TransferWashProductsFromLegacyAppUseCase> { QueryUseCaseDefinition.invoke(this, it) }
        factory<CreateWashOrderUseCase> { BillingDefinition.invoke(this, it) }

        // A single, so LazyAccountProvider's deferred lookup returns this same instance every
        // time.
        single { AccountServiceDefinition.invoke(this, it) }
        // bind adds ScreenFeatureProvider as a second key, so the home screen collects it.
        single { AccountProviderDefinition.invoke(this, it) } bind ScreenFeatureProvider::class
    }
}
