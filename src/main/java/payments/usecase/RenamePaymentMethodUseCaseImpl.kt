/*
 * Renames by calling the repository's updateCard with the argument's id and a CardUpdateParams
 * built with only customName set from the argument.
 */
package payments.usecase

import app.payments.repository.PaymentMethodsRepository
import payments.model.CardUpdateParams

internal class RenamePaymentMethodUseCaseImpl(
    private val repository: PaymentMethodsRepository
) : RenamePaymentMethodUseCase() {
    override suspend fun execute(
        input: RenameArg
    ) {
        repository.updateCard(
            input.id,
            CardUpdateParams(
                customName = input.customName
            )
        )
    }
}
