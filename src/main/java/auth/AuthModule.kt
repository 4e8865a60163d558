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
import phoneauth.PhoneAuthRepository
import phoneauth.PhoneAuthRepositoryFirebaseImpl
import retrofit2.Retrofit

/** Phone and BankID log-in and sign-up: the Firebase session, the auth APIs and repositories. */
val authModule = module {
    single<SessionStore> { AuthTokenProviderFirebaseImpl() }
    single<MigrationSource> { FirebaseAuthenticationImpl() }
    single { CurrentUserStore(get()) }
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(PhoneSignUpApi::class.java) }
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(AuthApiService::class.java) }
    single { get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(PelreTor::class.java) }
    single<PhoneAuthRepository> { PhoneAuthRepositoryFirebaseImpl(get(), get(), get()) }
    single<CryptoKeySource> { BankIdRepositoryImpl(get(), get(), get()) }
    single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
}
