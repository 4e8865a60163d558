/*
 * Registers a fleet card by passing the params' biometryPin to the injected StringUseCase, handing
 * its String result with the params to the repository, then signalling completion.
 */
package payments.usecase

import app.flow.SignalFlow
import app.payments.repository.PaymentMethodsRepository
import payments.model.RegisterFleetCardParams

internal class RegisterFleetCardUseCaseImpl(
    private val repository: PaymentMethodsRepository,
    private val nameResolver: StringUseCase,
    private val completionNotifier: SignalFlow
) : RegisterFleetCardUseCase() {
    override suspend fun execute(input: RegisterFleetCardParams) {
        // The PIN is resolved first, because registerFleetCard takes it as an argument.
        val name: String = nameResolver(input.biometryPin)
        repository.registerFleetCard(
            input,
            name
        )
        // Reached only when registerFleetCard returns without throwing.
        completionNotifier.emitDefault()
    }
}
