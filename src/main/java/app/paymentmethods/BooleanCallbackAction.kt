/*
 * Adapts a no-argument callback into a Boolean callback that runs it whatever value arrives.
 */
package app.paymentmethods

class BooleanCallbackAction(
    private val onResult: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onResult()
}
