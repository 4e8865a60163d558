package app.di

import app.account.usecase.UpdateMarketingConsentsUseCaseImpl
import phoneauth.UserRepository

/** Factory which creates an [UpdateMarketingConsentsUseCaseImpl]. */
object ShareActionFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Each call builds a new consents updater over the resolved UserRepository.
        return UpdateMarketingConsentsUseCaseImpl(
            scope.a(null, UserRepository::class, null) as UserRepository
        )
    }
}
