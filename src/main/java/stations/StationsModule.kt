package stations

import modules.CoreModules
import org.koin.dsl.module

/** The stations repository, API, use cases and StationsViewModel, defined in modules.CoreModules. */
val stationsModule = module {
    includes(CoreModules.coreModule)
}
