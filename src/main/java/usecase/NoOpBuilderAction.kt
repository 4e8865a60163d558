/*
 * Builder configuration that sets nothing, so every use case callback keeps its default.
 */
package usecase

object NoOpBuilderAction : (UseCase.Options.Builder<*>) -> Unit {
    override fun invoke(p1: UseCase.Options.Builder<*>) {
        // No operation
    }
}
