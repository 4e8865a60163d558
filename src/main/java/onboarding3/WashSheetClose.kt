package onboarding3

import androidx.lifecycle.viewModelScope
import app.navigation2.UpDestination
import wash.ui.WashViewModel

/** Closes the wash onboarding sheet: back to the screen under it. */
internal fun WashViewModel.closeBottomSheet() = navigator.navigateToDestination(viewModelScope, UpDestination)
