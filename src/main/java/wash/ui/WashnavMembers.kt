package wash.ui

import androidx.lifecycle.viewModelScope
import usecase.invokeIn

/*
 * What the purchase summary calls on the wash view models.
 */

/** Closes the purchase summary: back to the entry point, which shows the active washes again. */
fun WashViewModel.closeSuccessScreen() = returnToEntryPoint()

/** Opens the how-it-works sheet from the purchase summary. */
fun WashCheckoutViewModel.onHowItWorksClick() =
    navigateUseCase.invokeIn(viewModelScope, WashDestination.HowItWorksDestination)
