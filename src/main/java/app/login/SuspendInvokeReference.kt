package app.login

internal class SuspendInvokeReference(
    private val receiver: NoInputUseCase
) : (suspend () -> Any?) {

    override suspend operator fun invoke(): Any? {
        // Unit is passed because the use case takes no input, and its result is returned untyped.
        return receiver.execute(Unit)
    }
}
