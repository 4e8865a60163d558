package app.di

import account.login.AccountViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module
import app.account.usecase.CurrentUserUseCase
import app.api.account.AccountApi
import phoneauth.AccountRepository

// Definition kinds: 1 registers a single, 2 registers a factory.
@OptIn(KoinInternalApi::class)
@JvmField
val useCaseModule: Module = module { val module = this
    val root = ScopeRegistry.rootScopeQualifier
    // Kind 2: each request builds a new AccountViewModel.
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, AccountViewModel::class, null, AccountViewModelFactory, Kind.Factory)))
    val repositorySingle = SingleInstanceFactory(
        BeanDefinition(root, AccountRepository::class, null, AccountRepositoryProvider, Kind.Singleton)
    ).also(module::indexPrimaryType)
    // Singles go into the eager list only when the module asks for creation at start.
    val eagerInstances = module.eagerInstances
    val createdAtStart = module._createdAtStart
    if (createdAtStart) {
        eagerInstances.add(repositorySingle)
    }
    val apiSingle = SingleInstanceFactory(
        BeanDefinition(root, AccountApi::class, null, AccountApiProvider, Kind.Singleton)
    ).also(module::indexPrimaryType)
    if (createdAtStart) {
        eagerInstances.add(apiSingle)
    }
    // ThemePresenterFactory is the binding that builds CurrentUserUseCaseImpl.
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, CurrentUserUseCase::class, null, ThemePresenterFactory, Kind.Factory)))
}
