/*
 * Shared click handler that does nothing, for fleet cards shown without a tap action.
 */
package app.paymentmethods

object FleetCardNoOp : () -> Unit {
    override fun invoke() {
    }
}
