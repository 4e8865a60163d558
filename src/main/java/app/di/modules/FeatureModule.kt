/*
 * Registers push token bindings with Koin: single definitions are built once per container, and
 * the factory definition is built on every lookup.
 */
package app.di.modules

import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val featureModule = module {
    single(definition = StorageDefinition)
    factory(definition = ViewModelFactoryDefinition)
    single(definition = ApiServiceDefinition)
    worker(definition = RegisterPushTokenWorkerDefinition)
}
