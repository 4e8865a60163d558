package offers

import org.koin.dsl.module

/** Nothing in the app declares offers definitions of its own; the module is started empty. */
val offersModule = module { }
