/*
 * Creates a GetUserDataUseCaseImpl over the UserRepository value scope.a returns; params goes
 * unused.
 */
package app.di

import app.account.usecase.GetUserDataUseCaseImpl
import phoneauth.UserRepository

/** Factory which creates a [GetUserDataUseCaseImpl]. */
object UserDataFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        return GetUserDataUseCaseImpl(
            scope.a(null, UserRepository::class, null) as UserRepository
        )
    }
}
