/*
 * Holds the navigator and the review launcher for the rating sheet. closeBottomSheet invokes the
 * navigator with UpDestination in viewModelScope.
 */
package app.rating2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.UpDestination
import app.navigation.usecase.NavigateUseCaseBase
import app.rating.domain.RatingLauncher
import usecase.invokeIn

class RatingViewModel(val navigator: NavigateUseCaseBase, val ratingState: RatingLauncher) : ViewModel() {
    fun closeBottomSheet() {
        navigator.invokeIn(viewModelScope, UpDestination)
    }
}
