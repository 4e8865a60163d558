package app.velmetro.presentation

import app.velmetro.usecase.BankCardVelmetroUseCase
import usecase.UseCase
/**
 * Wires start, success and error callbacks for a use case whose result is the bank card start's Result.
 */
class AtStationNavigationBuilder(private val viewModel: VelmetroViewModel) :
    (UseCase.Options.Builder<BankCardVelmetroUseCase.Result>) -> Unit {

    override fun invoke(builder: UseCase.Options.Builder<BankCardVelmetroUseCase.Result>) {
        with(builder) {
            onStart = ResetPaymentStateAction(viewModel)
            onSuccess = PaymentResultHandler(viewModel)
            onError = AtStationErrorHandler(viewModel)
        }
    }
}
