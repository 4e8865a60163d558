/*
 * Help handler that navigates to HowItWorksDestination, launching the navigation in the view
 * model's scope.
 */
package app.wash.ui

import androidx.lifecycle.viewModelScope
import wash.ui.WashDestination
import wash.ui.WashViewModel

class OnHelpClickReference(private val viewModel: WashViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.HowItWorksDestination)
    }
}
