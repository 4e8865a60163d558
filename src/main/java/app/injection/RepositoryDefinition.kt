package app.injection

import org.koin.core.definition.Definition

/**
 * Both arguments resolve by type each time Koin runs this definition.
 */
val RepositoryDefinition: Definition<PaymentMethodsRepositoryImpl> = {
    PaymentMethodsRepositoryImpl(get(), get())
}
