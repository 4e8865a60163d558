/*
 * Koin module registering both definitions as singletons, so each resolves to one shared instance.
 */
package app.di7

import org.koin.core.module.Module
import org.koin.dsl.module

val ratingModule: Module = module {
    single(definition = RatingViewModelDefinition)
    single(definition = DataSourceDefinition)
}
