/*
 * Transfer handler that navigates to the migration log-in destination when the current user value
 * is null, and to the wash product transfer destination otherwise.
 */
package app.wash.ui

import androidx.lifecycle.viewModelScope
import wash.ui.WashDestination
import wash.ui.WashViewModel

class TransferLegacyReference(private val viewModel: WashViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.navigator.navigateToDestination(viewModel.viewModelScope, if ((viewModel.currentUserState.value) == null) WashDestination.MigrationLogInDestination else WashDestination.TransferWashProductsDestination)
    }
}
