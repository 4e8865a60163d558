package vehicles

import org.koin.dsl.module

/** Nothing in the app declares vehicles definitions of its own; the module is started empty. */
val vehiclesModule = module { }
