package support

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.UiText
import navigation.BackDestination
import navigator.NavigateUseCase
import usecase.ExternalAction
import usecase.UnitFlowUseCase

internal class SupportViewModel(

    private val navigator: NavigateUseCase,

    private val openUrlUseCase: UnitFlowUseCase,

    val resources: Resources

) : ViewModel() {

    fun openExternalUrl(url: UiText) {
        // Failures reach OpenUrlErrorHandler through the configurator's onError.
        openUrlUseCase.invokeIn(viewModelScope, ExternalAction.OpenUrl(url), OpenUrlSheetConfigurator(url, this))
    }

    fun navigateBack() {
        navigator.invokeIn(
            scope = viewModelScope,
            parameter = BackDestination
        )
    }

}
