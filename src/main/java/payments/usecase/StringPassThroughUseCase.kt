/*
 * Provides a single StringUseCase instance that returns its input unchanged.
 */
package payments.usecase

internal object StringPassThroughUseCase: StringUseCase() {
    override suspend fun execute(input: String): String = input
}
