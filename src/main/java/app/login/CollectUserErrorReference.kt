package app.login

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to handleCollectUserError; arity 1 matches the single Throwable argument.
 */
class CollectUserErrorReference(
    receiver: AccountViewModel
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountViewModel::class.java,
    "handleCollectUserError",
    "handleCollectUserError(Ljava/lang/Throwable;)V",
    0
), (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (receiver as AccountViewModel).handleCollectUserError(error)
    }
}
