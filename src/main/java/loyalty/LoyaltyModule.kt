package loyalty

import org.koin.dsl.module

/** Nothing in the app declares loyalty definitions of its own; the module is started empty. */
val loyaltyModule = module { }
