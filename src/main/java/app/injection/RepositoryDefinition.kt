/*
 * Koin definition creating PaymentMethodsRepositoryImpl from two dependencies, each resolved by
 * type.
 */
package app.injection

import app.payments.repository.PaymentMethodsRepositoryImpl
import org.koin.core.definition.Definition

val RepositoryDefinition: Definition<PaymentMethodsRepositoryImpl> = {
    PaymentMethodsRepositoryImpl(get(), get())
}
