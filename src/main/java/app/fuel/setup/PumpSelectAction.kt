package app.fuel.setup

import app.velmetro.Pump
import app.velmetro.presentation.VelmetroViewModel

/**
 * Function object that hands the chosen pump to the view model's selectPump, so it can serve as a
 * selection callback.
 */
class PumpSelectAction(private val viewModel: VelmetroViewModel) : (Pump) -> Unit {
    override fun invoke(pump: Pump) {
        viewModel.selectPump(pump)
    }
}
