package app.di.modules

import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

/**
 * single entries share one instance, factory entries build anew per request, and worker registers
 * a WorkManager worker.
 */
val featureModule = module {
    single(definition = CoreFeatureDefinition)
    single(definition = ServiceClientDefinition)
    single(definition = StorageDefinition)
    factory(definition = ViewModelFactoryDefinition)
    single(definition = ApiServiceDefinition)
    factory(definition = GsonDefinition)
    worker(definition = RegisterPushTokenWorkerDefinition)
    single(definition = PreferencesDefinition)
}
