package app.di8

import app.scope.AccountScopeContract
import org.koin.core.scope.Scope

/** Gives access to the Koin scope it was resolved in. */
class ScopedRepository(val scope: Scope) : AccountScopeContract
