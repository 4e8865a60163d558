/*
 * Configures the use case that starts a fleet card session. The refuel state goes idle on start,
 * success goes to SessionHandler with the same params and flag, and errors go to
 * ErrorDialogHandler.
 */
package app.velmetro.presentation

import usecase.UseCase
import app.velmetro.usecase.FleetCardVelmetroUseCase.FleetCardVelmetroParams
import app.velmetro.VelmetroSession

/**
 * clearPrevious is only passed on here; SessionHandler sends it as the biometry flag.
 */
class SessionActionsBuilder(
    private val viewModel: VelmetroViewModel,
    private val sessionConfig: FleetCardVelmetroParams,
    private val clearPrevious: Boolean
) : (UseCase.Options.Builder<VelmetroSession>) -> Unit {

    override operator fun invoke(builder: UseCase.Options.Builder<VelmetroSession>) {
        with(builder) {
            onStart = ResetPaymentStateAction(viewModel)
            onSuccess = SessionHandler(
                viewModel = viewModel,
                sessionConfig = sessionConfig,
                clearPrevious = clearPrevious
            )
            onError = ErrorDialogHandler(viewModel)
        }
    }
}
