/*
 * Callback that sets the view model's busy flag to true.
 */
package app.velmetro.presentation

class ShowLoadingAction(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.busy.value = true
    }
}
