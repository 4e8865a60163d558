/*
 * Concrete ScopeHolderContract that forwards its given coroutine scope to the superclass.
 */
package app.di8

import app.scope.ScopeHolderContract
import kotlinx.coroutines.CoroutineScope

class ScopeHolder(
    coroutineScope: CoroutineScope,
) : ScopeHolderContract(coroutineScope)
