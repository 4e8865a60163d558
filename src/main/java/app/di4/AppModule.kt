/*
 * Registers the app's repositories, storages, use cases, navigation, migration and configuration
 * objects in one Koin module. Each bare get() is resolved by type when that object is first built,
 * so every constructor argument needs its own binding somewhere in the running Koin container.
 * Declarations marked single are built once and then shared; those marked factory are built anew
 * on each request.
 */
package app.di4

import android.content.res.Resources

import auth.AuthRepository
import config.AppEnvironment
import config.RemoteConfig
import favorites.FavoritesRepository
import migration.DataMigration
import migration.MigrationRunner
import navigation.Navigator
import onboarding.OnboardingUseCase
import preferences.PreferencesStore
import routing.AppNavigator
import storage.AppStorage
import storage.SettingsStorage
import storage.TokenStorage
import storage.UserStorage
import usecase.LogoutUseCase
import usecase.RefreshUserUseCase
import user.UserRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appModule = module {

    single { UserRepository(get(), get()) }
    single { AuthRepository(get(), get()) }

    // The use cases are factories, so each injection point receives its own fresh instance instead
    // of sharing one.
    factory { RefreshUserUseCase(get(), get()) }
    factory { LogoutUseCase(get(), get()) }
    factory { OnboardingUseCase(get(), get()) }

    single { FavoritesRepository(get()) }

    single { TokenStorage(get()) }
    single { UserStorage(get(), get()) }
    single { SettingsStorage(get()) }
    single { AppStorage(get()) }

    // Exposes the application's Resources as a binding, so classes can take Resources without
    // holding a Context.
    single<Resources> { androidApplication().resources }

    single { PreferencesStore(androidApplication()) }

    // Bound to the Navigator interface; the lazy wrapper defers resolving LogoutUseCase until the
    // navigator first reads it, so creating the navigator does not build the use case.
    single<Navigator> { AppNavigator(lazy { get<LogoutUseCase>() }) }

    single { DataMigration(get(), get()) }
    single { MigrationRunner(get(), get()) }

    single { AppEnvironment() }
    single { RemoteConfig(get()) }

    // A separate binding for the concrete AppNavigator type: requests for AppNavigator get a new
    // instance each time, unlike requests for Navigator, which share the single above.
    factory { AppNavigator(lazy { get<LogoutUseCase>() }) }
}
