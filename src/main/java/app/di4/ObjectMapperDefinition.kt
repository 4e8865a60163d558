/*
 * Creates the shared Jackson ObjectMapper with Kotlin support, a JavaTimeModule so java.time
 * values can be read and written, and null-valued properties left out of serialized JSON.
 */
package app.di4

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ObjectMapperDefinition = { _: Scope, _: ParametersHolder ->
    jacksonObjectMapper().registerModule(JavaTimeModule()).setSerializationInclusion(
        JsonInclude.Include.NON_NULL,
    )
}
