package fueling

import app.di.fueling.FuelingModules
import app.di9.AppModules
import org.koin.dsl.module

/** Velmetro fuelling sessions and pumps, and the fuelling screen's use cases. */
val fuelingModule = module {
    includes(AppModules.appModule, FuelingModules)
}
