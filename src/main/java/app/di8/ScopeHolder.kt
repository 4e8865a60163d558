package app.di8

import app.scope.ScopeHolderContract
import dn.d_2

/**
 * Adds nothing to ScopeHolderContract beyond a concrete constructible type.
 */
class ScopeHolder(
    coroutineScope: d_2,
) : ScopeHolderContract(coroutineScope)
