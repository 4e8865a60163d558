package wash

import app.di3.AppModules
import org.koin.dsl.bind
import org.koin.dsl.module
import syderel.WashRepositoryImpl
import updates.PurchasedWashUpdates
import washrepository.WashRepository
import washstore.WashStore

/**
 * The car wash feature: AppModules holds its api, use cases and view models; the purchased washes
 * store and the repository over the wash api are added here.
 */
val washModule = module {
    includes(AppModules.module)
    single { WashStore() } bind PurchasedWashUpdates::class
    single<WashRepository> { WashRepositoryImpl(get(), get()) }
}
