/*
 * Stateless no-argument callback that does nothing, for optional handlers.
 */
package app.paymentsheet

internal object NoOpAction : Function0<Unit> {
   override fun invoke() {
   }
}
