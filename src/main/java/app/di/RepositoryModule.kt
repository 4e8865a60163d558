package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import app.api.settings.SettingsApi
import app.settings.usecase.LoadSettingsUseCase
import app.settings.usecase.SaveSettingsUseCase
import app.settings.usecase.SettingsEventsUseCase
import app.settings.usecase.ToggleSettingUseCase
import phoneauth.SettingsRepository

// Singles are shared; factories build anew on each request.
@JvmField
val repositoryModule: Module = module {
    single<SettingsRepository> { SettingsRepositoryProvider(this, it) as SettingsRepository }
    // Each request builds a new use case over the one SettingsRepository single.
    factory<LoadSettingsUseCase> { LoadSettingsFactory(this, it) as LoadSettingsUseCase }
    factory<SaveSettingsUseCase> { SaveSettingsFactory(this, it) as SaveSettingsUseCase }
    factory<ToggleSettingUseCase> { ToggleSettingFactory(this, it) as ToggleSettingUseCase }
    factory<SettingsEventsUseCase> { SettingsEventsFactory(this, it) as SettingsEventsUseCase }
    single<SettingsApi> { SettingsApiProvider(this, it) as SettingsApi }
}
