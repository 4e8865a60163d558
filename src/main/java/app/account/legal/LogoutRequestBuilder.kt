/*
 * Sets logout options to log both failure and success.
 */
package app.account.legal

import usecase.UseCase

object LogoutRequestBuilder: Function1<UseCase.Options.Builder<Unit>, Unit> by({
    it.onError = LogoutFailureLogger
    it.onSuccess = LogoutSuccessLogger
})
