/*
 * Builds the home screen's navigation content: it gets HomeViewModel from Koin, scoped to
 * getViewModelStoreOwner(), and reads state.value during composition so that padding changes
 * recompose HomeScreen.
 */
package account.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.di4.getViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel

object HomeScreenContent {
	operator fun invoke(state: State<PaddingValues>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
		return {
			HomeScreen(
				koinViewModel<HomeViewModel>(viewModelStoreOwner = getViewModelStoreOwner()),
				state.value,
			)
		}
	}
}
