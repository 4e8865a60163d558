/*
 * Registers a Koin module that binds one shared StateStore as Mapper and three message use cases
 * built on it.
 */
package app.di.fueling

import contracts.Mapper
import app.usecase.BaseMessageUseCase
import app.usecase.BaseShowUseCase
import app.usecase.BaseUnitUseCase
import org.koin.dsl.module

val FuelingModules = module {
    single<Mapper>(definition = FuelingStateDefinition)
    // factory, unlike the single bindings here, builds a new LoadMessageUseCase on each lookup,
    // and every instance still shares the one Mapper.
    factory<BaseUnitUseCase>(definition = FuelingViewModelDefinition)
    single<BaseShowUseCase>(definition = FuelingRepositoryDefinition)
    single<BaseMessageUseCase>(definition = FuelingUseCaseDefinition)
}
