/*
 * Handles a continue click by discarding the view model's resources and resetting its UI state,
 * then navigating.
 */
package app.login

internal class ContinueClickHandler(private val viewModel: PhoneAuthViewModel) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.resources.clear()
        viewModel.setUiState(UiState.Empty(null))

        // The country repository decides the route: migration when it is required, otherwise home.
        val destination = if (viewModel.countryRepository.isMigrationRequired()) {
            NamedDestination.MigrationDestination
        } else {
            Destination.HomeDestination
        }

        viewModel.navigator(
            viewModel.viewModelScope,
            destination
        )
    }
}
