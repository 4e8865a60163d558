package app.scope

import kotlinx.coroutines.CoroutineScope

/** Something that hands out the Koin scope of the signed-in account. */
interface AccountScopeContract

/** Holds the coroutine scope app-wide work runs in. */
abstract class ScopeHolderContract(val coroutineScope: CoroutineScope)
