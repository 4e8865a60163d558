package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module
import app.api.settings.SettingsApi
import app.settings.usecase.LoadSettingsUseCase
import app.settings.usecase.SaveSettingsUseCase
import app.settings.usecase.SettingsEventsUseCase
import app.settings.usecase.ToggleSettingUseCase
import phoneauth.SettingsRepository

// Definition kinds: 1 registers a single, 2 registers a factory.
@OptIn(KoinInternalApi::class)
@JvmField
val repositoryModule: Module = module { val module = this
    val root = ScopeRegistry.rootScopeQualifier
    val repositorySingle = SingleInstanceFactory(
        BeanDefinition(root, SettingsRepository::class, null, SettingsRepositoryProvider, Kind.Singleton)
    ).also(module::indexPrimaryType)
    // Singles are also queued for eager creation when the module asks for creation at start.
    val eagerInstances = module.eagerInstances
    val createdAtStart = module._createdAtStart
    // Factories (kind 2) are never queued, so only the two singles can be created eagerly.
    if (createdAtStart) {
        eagerInstances.add(repositorySingle)
    }
    // Kind 2 means each request builds a new use case over the one SettingsRepository single.
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, LoadSettingsUseCase::class, null, LoadSettingsFactory, Kind.Factory)))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, SaveSettingsUseCase::class, null, SaveSettingsFactory, Kind.Factory)))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, ToggleSettingUseCase::class, null, ToggleSettingFactory, Kind.Factory)))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, SettingsEventsUseCase::class, null, SettingsEventsFactory, Kind.Factory)))
    val apiSingle = SingleInstanceFactory(
        BeanDefinition(root, SettingsApi::class, null, SettingsApiProvider, Kind.Singleton)
    ).also(module::indexPrimaryType)
    if (createdAtStart) {
        eagerInstances.add(apiSingle)
    }
}
