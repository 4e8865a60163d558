/*
 * Extends KoinAccess with access to a specific Koin Scope.
 */
package app.koin

import org.koin.core.scope.Scope

interface ScopedKoinAccess : KoinAccess {
    fun getScope(): Scope
}
