/*
 * Composable bottom sheet that lists pumps and lets the user pick one. It reads the selected
 * customer's name, the pump list state and the currently selected pump from a VelmetroViewModel
 * scoped to the given back stack entry. Closing and selecting go back to that same view model
 * through CloseBottomSheetAction and PumpSelectAction. The column stacks a close button, the
 * customer name, a title and a pump grid that takes the remaining height.
 */
package app.fuel.setup

import uistate.UiState
import app.velmetro.presentation.VelmetroViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.theme.LocalTypography
import app.ui.content.CloseButton
import app.ui.content.roundedShape
import app.ui.theme.AppColorsLocal
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner

/**
 * The pump setup bottom sheet.
 *
 * @param modifier The layout modifier for the surface.
 * @param paddingValues The padding whose bottom value is applied to the pump grid content.
 */
@Composable
fun PumpSetupBottomSheet(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {
    Surface(modifier = modifier, shape = roundedShape) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 32.dp, end = 32.dp, top = 16.dp)
        ) {
            // Placed at the end of the column; a click calls closeBottomSheet on the view model.
            CloseButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(16.dp),
                onClick = CloseBottomSheetAction(viewModel),
                showBackground = false,
                tint = AppColorsLocal.current.iconPrimary
            )
            // Shows an empty string while no customer is selected.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = viewModel.selectedCustomer?.name ?: "",
                style = LocalTypography.current.tinyParagraph
            )
            Text(
                modifier = Modifier.padding(top = 4.dp, bottom = 40.dp),
                text = stringResource(id = R.string.fuel_setup_pumps_title),
                style = LocalTypography.current.h2
            )
            // Pumps appear only once pumpsState is UiState.Loaded; any other state gives an empty
            // grid. Weight 1 gives the grid the height left after the texts, and only the bottom
            // value of paddingValues is passed on as content padding.
            PumpGrid(
                modifier = Modifier.fillMaxSize().weight(1F),
                pumps = (viewModel.pumpsState.value as? UiState.Loaded)?.value ?: emptyList(),
                onPumpSelect = PumpSelectAction(viewModel),
                selectedPump = viewModel.selectedPump,
                contentPadding = PaddingValues(bottom = paddingValues.calculateBottomPadding())
            )
        }
    }
}
