/*
 * Presents the payment-method picker sheet. ShowSheet pulls the customer name and the loaded cards
 * from a VelmetroViewModel. It hands them, with selection and close callbacks, to ShowMethodList,
 * which lays out a close button, the name, a title and the list. Koin resolves the view model
 * against the given back stack entry, so the sheet shares that instance with other composables
 * scoped to the same entry. Selecting and closing are delegated back to the view model, and the
 * layout itself keeps no state.
 */
package app.fuel.setup

import uistate.UiState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.paymentmethods.MethodList
import app.velmetro.presentation.VelmetroViewModel
import app.ui.content.CloseButton
import app.ui.content.roundedShape
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import payment.PaymentMethod
import org.koin.androidx.compose.koinViewModel

/**
 * Reads view model state on every recomposition. A missing customer gives an empty name line, and
 * any cards state other than Loaded, such as one still loading, passes an empty list to the
 * layout.
 */
@Composable
fun ShowSheet(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    val station = viewModel.selectedCustomer?.name ?: ""
    val cardsState = viewModel.cardsState.value
    val availableCards = (cardsState as? UiState.Loaded)?.value ?: listOf()
    ShowMethodList(
        station,
        availableCards,
        onPaymentMethodClick = { viewModel.selectPaymentMethod(it, true) },
        onClose = viewModel::closeBottomSheet,
        modifier,
        paddingValues
    )
}

/**
 * Stateless layout that does not depend on the view model. baseWeight is forwarded to MethodList
 * as its elevation, and of paddingValues only the bottom edge is used.
 */
@Composable
fun ShowMethodList(
    station: String,
    availableMethods: List<PaymentMethod>,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp), //Custom padding that depends on the usage of the dialog
    baseWeight: Float = 0.5f,
    isEnabled: Boolean = true
) {
    Surface(
        modifier = modifier,
        shape = roundedShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,//TODO: not hardcoded
                    top = 16.dp,
                    end = 32.dp,
                    bottom = 0.dp
                )
        ) {
            // The 16dp offset towards the end pulls the button halfway into the Column's 32dp end
            // padding.
            CloseButton(
                onClose,
                Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = AppColorsLocal.current.icon
            )
            Text(
                station,
                style = AppTypography.current.tinyParagraph,
                color = AppColorsLocal.current.primaryText
            )
            Text(
                stringResource(R.string.payment_methods_select_title),
                Modifier.padding(top = 4.dp),
                style = AppTypography.current.h2
            )
            // weight(1f) gives the list the height left below the header texts. wrapContentHeight
            // with Center alignment then centres a short list vertically within that space.
            Box(Modifier.weight(1f)) {
                // Only the bottom part of the given padding is applied to the list content
                MethodList(
                    availableMethods,
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                        .wrapContentHeight()
                        .padding(top = 16.dp),
                    PaddingValues(bottom = paddingValues.calculateBottomPadding()),
                    enabled = isEnabled,
                    elevation = baseWeight,
                    onClick = onPaymentMethodClick
                )
            }
        }
    }
}
