/*
 * Forwards any Throwable it is invoked with to the held AccountViewModel's handleCollectUserError.
 */
package app.login

class CollectUserErrorReference(
    private val receiver: AccountViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (receiver as AccountViewModel).handleCollectUserError(error)
    }
}
