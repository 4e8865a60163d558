/*
 * Zero-argument callback that does nothing, for any place that needs a handler.
 */
package app.paymentmethods

object NoOp : () -> Unit {

    override fun invoke() {}
}
