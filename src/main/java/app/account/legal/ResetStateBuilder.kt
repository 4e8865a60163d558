package app.account.legal

import usecase.UseCase

/**
 * Sets only onError, to LogoutFailureLogger, and leaves onSuccess unset.
 */
object ResetStateBuilder: Function1<UseCase.Options.Builder<Unit>, Unit> by({
    it.onError = LogoutFailureLogger
})
