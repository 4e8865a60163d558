package app.di

import app.account.usecase.GetMarketingConsentsUseCaseImpl
import phoneauth.UserRepository

/** Factory which creates a [GetMarketingConsentsUseCaseImpl]. */
object ExportPresenterFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Each call builds a new consents reader over the resolved UserRepository.
        return GetMarketingConsentsUseCaseImpl(
            scope.a(null, UserRepository::class, null) as UserRepository
        )
    }
}
