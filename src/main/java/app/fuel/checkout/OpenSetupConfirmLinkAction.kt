/*
 * Opens the footer link of the fuel setup confirm step: the URL comes from a string resource, is
 * wrapped with the context as a local URL source, and is launched through the view model's unit
 * flow use case in its scope.
 */
package app.fuel.checkout

import android.content.Context
import androidx.lifecycle.viewModelScope
import usecase.UrlSource
import onboarding.ExternalUrlErrorHandler
import app.velmetro.presentation.VelmetroViewModel
import message.ErrorMessage
import dk.q8.mobileapp.R

class OpenSetupConfirmLinkAction(
    private val viewModel: VelmetroViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val message = ErrorMessage.ResourceText(
            resId = R.string.fuel_setup_confirm_footer_suffix_link_url,
        )
        val source = UrlSource.LocalSource(message, context)
        // A link that cannot be opened is only logged.
        viewModel.unitFlowUseCase.launchAsync(viewModel.viewModelScope, source) {
            // The error handler is given the resolved URL string, not the resource id.
            onError = ExternalUrlErrorHandler(context.getString(message.resId))
        }
    }
}
