/*
 * Creates a RestoreUserUseCaseImpl over the PhoneAuthRepository value scope.a returns, narrowing
 * the declared return type from Any? to the concrete class.
 */
package app.di

import app.login.usecase.RestoreUserUseCaseImpl
import phoneauth.PhoneAuthRepository

/** Factory which creates a [RestoreUserUseCaseImpl]. */
object PreferencesFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): RestoreUserUseCaseImpl {
        return RestoreUserUseCaseImpl(
            scope.a(null, PhoneAuthRepository::class, null) as PhoneAuthRepository
        )
    }
}
