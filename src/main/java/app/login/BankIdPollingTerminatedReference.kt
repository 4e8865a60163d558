/*
 * A no-argument callback that only writes an info log saying BankID polling has terminated when it
 * is invoked. It changes no view model state.
 */
package app.login

import logging.AppLogger

class BankIdPollingTerminatedReference(private val receiver: AccountViewModel) : Function0<kotlin.Unit> {
        override fun invoke() {
            with(receiver){
                AppLogger.i("onBankIdPollingTerminated()")
            }

        }
    }
