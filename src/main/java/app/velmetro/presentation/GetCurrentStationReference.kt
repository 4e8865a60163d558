/*
 * Starts the current-station lookup in the view model's scope, configured by
 * VelmetroStationsNavigationBuilder. It is also the retry action for station errors.
 */
package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import timber.log.Timber

internal class GetCurrentStationReference(private val viewModel: VelmetroViewModel) :
    () -> Unit {

    override fun invoke() {
        Timber.d("getCurrentStation(): called")
        val viewModelScope = viewModel.viewModelScope
        viewModel.torviRo.launchWithConfig(
            viewModelScope,
            VelmetroStationsNavigationBuilder(viewModel)
        )
    }
}
