/*
 * Koin module for phone and BankID authentication. The session store, migration source, current
 * user store, three Retrofit services and three repositories are singletons shared across the
 * graph. The nine use cases are factories, so each injection gets a new one. Each get() is
 * resolved by the type of the constructor parameter it fills.
 */
package auth

import app.auth2.PhoneSignUpApi
import firebase.FirebaseAuthenticationImpl
import migration.MigrationSource
import network.SessionStore
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pelretor.PelreTor
import phoneauth.AccountRepository
import phoneauth.AccountRepositoryImpl
import phoneauth.AuthTokenProviderFirebaseImpl
import phoneauth.BankIdRepositoryImpl
import phoneauth.CryptoKeySource
import phoneauth.CurrentUserStore
import phoneauth.CountryListUseCase
import phoneauth.LogInUseCase
import phoneauth.PhoneAuthUseCase
import phoneauth.SignUpUseCase
import phoneauth.VerifyCodeUseCase
import app.login.BankIdLogInUseCase
import app.login.BankIdSignUpUseCase
import app.login.CollectUserDataUseCase
import app.login.LaunchBankIdUseCase
import phoneauth.PhoneAuthRepository
import phoneauth.PhoneAuthRepositoryFirebaseImpl
import retrofit2.Retrofit

/**
 * Phone and BankID log-in and sign-up: the Firebase session, the auth APIs and repositories. The log-in
 * view models and CurrentUserStorage are bound once, in app.di.FeatureModule and app.di.DataModule.
 */
val authModule = module {
    single<SessionStore> { AuthTokenProviderFirebaseImpl() }
    single<MigrationSource> { FirebaseAuthenticationImpl() }
    single { CurrentUserStore(get()) }
    // Each of the three services derives its own builder from the shared Retrofit and sets the
    // API_ENDPOINT base, which leaves the shared instance unchanged.
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(PhoneSignUpApi::class.java) }
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(AuthApiService::class.java) }
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(PelreTor::class.java) }
    single<PhoneAuthRepository> { PhoneAuthRepositoryFirebaseImpl(get(), get(), get()) }
    // BankIdRepositoryImpl is registered only as CryptoKeySource, so it must be injected by that
    // type.
    single<CryptoKeySource> { BankIdRepositoryImpl(get(), get(), get()) }
    single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }

    factory { PhoneAuthUseCase(get()) }
    factory { VerifyCodeUseCase(get()) }
    factory { LogInUseCase(get()) }
    factory { SignUpUseCase(get()) }
    factory { CountryListUseCase(get()) }
    factory { LaunchBankIdUseCase(get()) }
    factory { CollectUserDataUseCase(get()) }
    factory { BankIdLogInUseCase(get()) }
    factory { BankIdSignUpUseCase(get()) }
}
