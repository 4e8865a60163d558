/*
 * Backs the support screen. It navigates up on back and opens external URLs through a flow use
 * case launched in the view model's scope. Resources is public so OpenUrlErrorHandler can turn the
 * URL message into text when it logs a failure.
 */
package support

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import message.ErrorMessage
import usecase.UnitFlowUseCase
import usecase.UrlSource
import usecase.invokeIn

internal class SupportViewModel(

    private val navigator: NavigateUseCaseBase,

    private val openUrlUseCase: UnitFlowUseCase,

    val resources: Resources

) : ViewModel() {

    fun openExternalUrl(url: ErrorMessage) {
        // The URL is wrapped as a global source, and the configurator attaches the error handler
        // so that a failure is logged with the resolved URL.
        openUrlUseCase.launchAsync(viewModelScope, UrlSource.GlobalSource(url), OpenUrlSheetConfigurator(url, this))
    }

    fun navigateBack() {
        navigator.invokeIn(
            scope = viewModelScope,
            params = UpDestination
        )
    }

}
