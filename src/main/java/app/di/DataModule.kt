package app.di

import app.login.PhoneAuthViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import phoneauth.PhoneAuthRepository
import phoneauth.PhoneAuthRepositoryImpl
import report.ReportExportManager
import report.ReportExporter
import report.ReportFetcher
import report.ReportFormatter
import report.ReportFormattingService
import report.ReportGenerator
import report.ReportRepository
import report.ReportRepositoryImpl
import retrofit2.Retrofit
import app.auth2.PhoneSignUpApi

val DataModule = module {
    // A new PhoneAuthViewModel is built per resolution, while the repository bound below is
    // shared.
    factory { PhoneAuthViewModel(get()) }

    // One instance per Koin container, created on first request and reused by every consumer.
    single<PhoneAuthRepository> { PhoneAuthRepositoryImpl(get(), get()) }

    // The report types are factories, so each get() builds a fresh chain and nothing is shared
    // between callers.
    factory<ReportRepository> {
        ReportRepositoryImpl(get(), get())
    }

    factory<ReportExporter> {
        ReportExportManager(get(), get())
    }

    factory<ReportFormatter> {
        ReportFormattingService(get())
    }

    factory<ReportFetcher> {
        ReportGenerator(get())
    }

    // Derives the service from the shared Retrofit instance, pointed at the configured endpoint.
    single {
        // newBuilder keeps the shared instance's client and converters and swaps only the base
        // URL. Retrofit rejects a base URL whose path lacks a trailing slash.
        get<Retrofit>().newBuilder()
            .baseUrl(get<String>(named("API_ENDPOINT")))
            .build()
            .create(PhoneSignUpApi::class.java)
    }
}
