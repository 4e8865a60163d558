/*
 * Default onStart callback for use cases; invoking it does nothing.
 */
package usecase

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
