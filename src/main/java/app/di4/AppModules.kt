package app.di4

import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.module.Module

object AppModules {

    val module: Module = module {
        single(definition = ObjectMapperDefinition)
        single(definition = OkHttpClientDefinition)
        single(definition = ApiServiceDefinition)

        // Registered under named("API_ENDPOINT"), so lookups must use that same qualifier.
        single(definition = ApiEndpointDefinition, qualifier = named("API_ENDPOINT"))
        single(definition = CustomerServiceDefinition)
        single(definition = ClientDefinition)
        single(definition = AppServiceKeyDefinition)
        single(definition = AppIdDefinition)
        single(definition = FeatureDefinition)

        single(definition = ApiMapperDefinition)

        // The navigation graph's view model stores, which the composables koinInject.
        single(definition = TrackerDefinition)
        // The app's resources, which view models read their texts from.
        single(definition = ResourcesDefinition)
    }

}
