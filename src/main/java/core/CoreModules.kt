package core

import app.di.DataModule
import app.di.FeatureModule
import app.di2.appModule as maintenanceModule
import app.di4.CacheDefinition
import app.di4.DeepLinkSchemeDefinition
import app.di4.NullStoreDefinition
import app.di4.RepositoryDefinition
import app.di4.SecurityFactoryDefinition
import fcm.TokenStore
import logfile.LogFileProvider
import migration.AccountMigration
import migration.MigrationPolicy
import modules.CoreModules
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Stations and products, the maintenance graph, remote config and the app-wide helpers. */
val coreModule = module {
    includes(CoreModules.coreModule, maintenanceModule)
    // The log-in view models and what the account screens share (error mapper, current user
    // storage, log-out); neither authModule nor accountModule includes them.
    includes(FeatureModule, DataModule)
    single(definition = CacheDefinition)
    single(definition = RepositoryDefinition)
    single(definition = NullStoreDefinition)
    single(definition = DeepLinkSchemeDefinition)
    factory(definition = SecurityFactoryDefinition)
    single { TokenStore(androidContext()) }
    single { LogFileProvider(androidContext()) }
    single<MigrationPolicy> { get<AccountMigration>() }
}
