package app.fuel.checkout

import android.content.Context
import androidx.lifecycle.viewModelScope
import usecase.UrlSource
import app.velmetro.presentation.ExternalUrlErrorBuilder
import app.velmetro.presentation.VelmetroViewModel
import message.ErrorMessage
import dk.q8.mobileapp.R

class OpenSetupConfirmLinkAction(
    private val viewModel: VelmetroViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The link URL comes from a string resource resolved through the given context.
        val message = ErrorMessage.ResourceText(
            id = R.string.fuel_setup_confirm_footer_suffix_link_url,
        )
        val source = UrlSource.LocalSource(message, context)
        // ExternalUrlErrorBuilder supplies the callbacks that handle a link that cannot be opened.
        viewModel.eventChannel.launchAsync(
            scope = viewModel.viewModelScope,
            params = source,
            callbacks = ExternalUrlErrorBuilder,
        )
    }
}
