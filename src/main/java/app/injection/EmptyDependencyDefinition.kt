/*
 * Koin definition building a TokenProvider from its no-argument constructor.
 */
package app.injection

import org.koin.core.definition.Definition
import usecase.TokenProvider

val EmptyDependencyDefinition: Definition<TokenProvider> = {
    TokenProvider()
}
