/*
 * Koin definition that creates a PaymentMethodsMapper with no dependencies.
 */
package app.injection

import org.koin.core.definition.Definition

val DefaultInterceptorDefinition: Definition<PaymentMethodsMapper> = {
    PaymentMethodsMapper()
}
