package app.account.legal

import usecase.UseCase

/**
 * Sets only onError, to LogoutFailureHandler, and leaves onSuccess unset.
 */
object ResetStateBuilder: Function1<UseCase.Options.Builder<Unit>, Unit> by({
    it.onError = LogoutFailureHandler
})
