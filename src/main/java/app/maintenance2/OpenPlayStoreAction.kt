/*
 * Click handler that builds the app's store details URL from its package name and starts the use
 * case with it in the supplied scope, with errors routed through ErrorHandlerConfig.
 */
package app.maintenance2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import message.ErrorMessage
import usecase.UnitFlowUseCase
import usecase.UrlSource

class OpenPlayStoreAction(
    val coroutineScope: CoroutineScope,
    val context: Context,
    val unitFlowUseCase: UnitFlowUseCase
) : () -> Unit {
    override fun invoke() {
        val url = ("https://play.google.com/store/apps/details?" + "id=" + context.packageName)
        unitFlowUseCase.launchAsync(
            coroutineScope,
            UrlSource.GlobalSource(ErrorMessage.PlainErrorMessage(url)),
            ErrorHandlerConfig
        )
    }
}
