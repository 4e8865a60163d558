package app.di

import app.api.account.DeviceTrackingApi
import app.auth2.PhoneSignUpApi
import phoneauth.CurrentUserStorage
import phoneauth.PhoneAuthRepositoryFirebaseImpl

/** Provider which returns a [PhoneAuthRepositoryFirebaseImpl]. */
object ReportRepositoryProvider : (jp.d_2, gp.a_2) -> Any? {
    /**
     * The return type is narrowed to non-null Any, since this provider always returns an instance.
     */
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any {
        return PhoneAuthRepositoryFirebaseImpl(
            scope.a(null, PhoneSignUpApi::class, null) as PhoneSignUpApi,
            scope.a(null, DeviceTrackingApi::class, null) as DeviceTrackingApi,
            scope.a(null, CurrentUserStorage::class, null) as CurrentUserStorage
        )
    }
}
