package stations

import org.koin.dsl.module

/** The stations definitions sit in core.coreModule (modules.CoreModules). */
val stationsModule = module { }
