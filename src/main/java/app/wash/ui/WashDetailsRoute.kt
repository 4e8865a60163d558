/*
 * Binds the end-subscription sheet to two view models. The shared wash view model supplies the
 * shown product's transaction id. The subscription view model runs the cancel request and reports
 * whether it is loading. CancelSubscriptionSheet holds no state of its own: it only draws and
 * forwards taps.
 */
package app.wash.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.navigation2.UpDestination
import app.ui.content.BottomSheetShape
import app.ui.content.CloseButton
import app.ui.content.OmniOutlineButton
import app.ui.content.OmniPrimaryButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.wash.usecase.TransactionId
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import uistate.UiState
import usecase.invokeIn
import wash.ui.SubscriptionCallbacks
import wash.ui.SubscriptionViewModel
import wash.ui.WashViewModel

/**
 * The sheet asking to end the subscription shown on the wash details screen. The product is the
 * one the details screen shows, read from the wash view model the graph's screens share.
 */
@Composable
fun WashDetailsRoute(
    initialState: NavBackStackEntry,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(),
    washViewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(initialState)),
    viewModel: SubscriptionViewModel = koinViewModel(viewModelStoreOwner = initialState),
) {
    // Null whenever the details state is not Loaded, for instance while it is still loading.
    val product = (washViewModel.productDetailState.value as? UiState.Loaded)?.value
    // Passes UpDestination to the subscription view model's subscriptionRepository in that view
    // model's scope. The close button, the cancel button and a confirm with no product all use it.
    val close: () -> Unit = { viewModel.subscriptionRepository.invokeIn(viewModel.viewModelScope, UpDestination) }
    // cancelling is true only while cancelState is Loading, which disables the confirm button.
    CancelSubscriptionSheet(
        cancelling = viewModel.cancelState.value is UiState.Loading,
        onConfirmClick = {
            // Without a shown product there is nothing to end; the sheet just closes.
            val transactionId = product?.transactionId
            if (transactionId == null) {
                close()
            } else {
                // The cancel runs in the view model's scope, so it outlives this composable.
                // SubscriptionCallbacks, built with the same transaction id, receives its result.
                viewModel.cancelSubscriptionUseCase.launchAsync(
                    viewModel.viewModelScope,
                    TransactionId(transactionId),
                    SubscriptionCallbacks(viewModel, transactionId),
                )
            }
        },
        onCloseClick = close,
        modifier = modifier,
        contentPadding = innerPadding,
    )
}

/**
 * Stateless layout of the sheet: close button, title, message, then confirm and cancel buttons,
 * with all behaviour passed in.
 */
@Composable
fun CancelSubscriptionSheet(
    cancelling: Boolean,
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    Surface(modifier = modifier, shape = BottomSheetShape) {
        // The bottom padding is the caller's inner bottom padding plus 32dp. For example, 24dp of
        // inset gives 56dp, so the buttons clear whatever that padding covers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = contentPadding.calculateBottomPadding() + 32.dp)
        ) {
            // The 16dp offset to the right moves the button halfway into the 32dp end padding,
            // nearer the sheet's edge.
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                tint = LocalAppColors.current.textPrimary,
                showBackground = false,
            )
            Text(
                text = stringResource(R.string.wash_cancel_subscription_title),
                style = LocalAppTypography.current.h2,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            Text(
                text = stringResource(R.string.wash_cancel_subscription_message),
                style = LocalAppTypography.current.body,
                color = LocalAppColors.current.textSecondary,
                modifier = Modifier.padding(bottom = 48.dp)
            )
            // Disabled while the request runs, so one tap ends the subscription once.
            OmniPrimaryButton(
                onClick = onConfirmClick,
                enabled = !cancelling,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                Text(text = stringResource(R.string.wash_details_button_end_subscription))
            }
            // Cancel only closes the sheet, through the same callback as the close button.
            OmniOutlineButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}
