/*
 * Creates a CurrentUserUseCaseImpl over the AccountRepository value scope.a returns; params is
 * never read.
 */
package app.di

import app.account.usecase.CurrentUserUseCaseImpl
import phoneauth.AccountRepository

/** Factory which creates a [CurrentUserUseCaseImpl]. */
object ThemePresenterFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        return CurrentUserUseCaseImpl(
            scope.a(null, AccountRepository::class, null) as AccountRepository
        )
    }
}
