/*
 * Default onSuccess callback for use cases; it ignores any value it receives.
 */
package usecase

object EmptyConsumer : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // No operation
    }

}
