/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package app.receipt

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
