/*
 * Resolves the PaymentMethodsRepository and provides whatever observePaymentMethods returns, typed
 * only as Any.
 */
package app.injection

import app.payments.repository.PaymentMethodsRepository
import org.koin.core.definition.Definition

val ResultProviderDefinition: Definition<Any> = {
    get<PaymentMethodsRepository>().observePaymentMethods()
}
