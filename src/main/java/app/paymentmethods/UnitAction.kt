/*
 * A callback that does nothing, for places that need a zero-argument function.
 */
package app.paymentmethods

object UnitAction : Function0<Unit> {
    override fun invoke() {}
}
