package service

import org.koin.dsl.module
import viewmodel.ServiceModule

/** The splash screen and its start options. */
val serviceModule = module {
    includes(ServiceModule)
}
