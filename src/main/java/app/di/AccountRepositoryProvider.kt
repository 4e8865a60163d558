/*
 * Builds an AccountRepositoryImpl around the AccountApi value that scope.a returns for that class;
 * params is never read.
 */
package app.di

import app.api.account.AccountApi
import phoneauth.AccountRepositoryImpl

/** Provider which returns an [AccountRepositoryImpl]. */
object AccountRepositoryProvider : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        return AccountRepositoryImpl(scope.a(null, AccountApi::class, null) as AccountApi)
    }
}
