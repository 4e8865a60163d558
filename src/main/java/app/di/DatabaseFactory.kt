/*
 * Creates a ConfirmUserUseCaseImpl over the PhoneAuthRepository value scope.a returns, narrowing
 * the declared return type from Any? to the concrete class.
 */
package app.di

import app.login.usecase.ConfirmUserUseCaseImpl
import phoneauth.PhoneAuthRepository

/** Factory which creates a [ConfirmUserUseCaseImpl]. */
object DatabaseFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): ConfirmUserUseCaseImpl {
        return ConfirmUserUseCaseImpl(
            scope.a(null, PhoneAuthRepository::class, null) as PhoneAuthRepository
        )
    }
}
