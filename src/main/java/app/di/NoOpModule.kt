package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module
import app.callbacks.RatingCallbacks

// Definition kind 1 registers a single.
@OptIn(KoinInternalApi::class)
@JvmField
val noOpModule: Module = module { val module = this
    val single = SingleInstanceFactory(
        BeanDefinition(ScopeRegistry.rootScopeQualifier, RatingCallbacks::class, null, NoOpHandlerProvider, Kind.Singleton)
    ).also(module::indexPrimaryType)
    // Queue the single for eager creation only when the module requests it.
    if (module._createdAtStart) {
        module.eagerInstances.add(single)
    }
}
