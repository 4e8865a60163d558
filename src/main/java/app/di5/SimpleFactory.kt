/*
 * Koin factory that returns a new ReceiptCache on every call, with no dependencies.
 */
package app.di5

import app.cache.ReceiptCache
import org.koin.core.parameter.ParametersHolder

internal object SimpleFactory : (org.koin.core.scope.Scope, ParametersHolder) -> ReceiptCache {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): ReceiptCache =
        ReceiptCache()
}
