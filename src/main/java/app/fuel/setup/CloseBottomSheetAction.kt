/*
 * Function object that calls closeBottomSheet on the view model when invoked, so it can be passed
 * wherever a click callback is expected.
 */
package app.fuel.setup

import app.velmetro.presentation.VelmetroViewModel

class CloseBottomSheetAction(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.closeBottomSheet()
    }
}
