package viewmodel

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Both definitions sit in the root scope, so ServiceViewModelFactory can resolve
 * StartScreenOptions from the same scope.
 */
private val ModuleDefinition: (Module) -> Unit = { module ->

    module.factory(definition = ServiceViewModelFactory)
    module.single(definition = ServiceRepositoryFactory)
}

val ServiceModule = module(moduleDeclaration = ModuleDefinition)
