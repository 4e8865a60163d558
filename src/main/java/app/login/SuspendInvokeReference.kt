/*
 * Exposes a use case taking Unit as a suspend function returning its execute result.
 */
package app.login

import usecase.UseCase

internal class SuspendInvokeReference(
    private val receiver: UseCase<Unit, *>
) : (suspend () -> Any?) {

    override suspend operator fun invoke(): Any? {
        return receiver.execute(Unit)
    }
}
