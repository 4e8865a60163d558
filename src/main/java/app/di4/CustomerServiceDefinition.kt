/*
 * Koin definition that creates a CustomerService from the SessionStore in scope; the OkHttp client
 * definition also resolves CustomerService as its authenticator.
 */
package app.di4

import network.CustomerService
import network.SessionStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CustomerServiceDefinition = { scope: Scope, it: ParametersHolder ->
    CustomerService(scope.get<SessionStore>())
}
