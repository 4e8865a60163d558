/*
 * Koin definition that builds the ApiMapper around the ObjectMapper resolved from the same scope.
 */
package app.di4

import api.ApiMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApiMapperDefinition = { scope: Scope, _: ParametersHolder ->
    ApiMapper(objectMapper = scope.get())
}
