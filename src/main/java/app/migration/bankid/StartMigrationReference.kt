/*
 * Runs the wrapped use case with Unit and returns its result.
 */
package app.migration.bankid

import usecase.UseCase

class StartMigrationReference(
        private val useCase: UseCase<Unit, Any>
) {
    suspend operator fun invoke() = useCase(Unit)
}
