/*
 * Composables for a sheet that asks the user to confirm deleting a saved payment method.
 * CardScreen looks up the card by id in PaymentMethodsViewModel and hands it to CardDetails,
 * together with navigation and delete callbacks and two renderer lambdas. CardDetails draws the
 * sheet with a close button, a title and PaymentCard. PaymentCard picks a renderer by the card's
 * subtype and puts DeleteCancelButtons beneath it. Passing the renderers in as lambdas keeps
 * CardDetails and PaymentCard free of CardItem and ShowFleetCard, so other callers can supply
 * their own.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.res.stringResource
import payment.PaymentMethod
import app.ui.content.CloseButton
import app.ui.content.OmniOutlineButton
import app.ui.content.BottomSheetShape as SheetShape
import app.ui.content.TextButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.navigation.koinNavViewModel

@Composable
fun PaymentCard(
    card: PaymentMethod,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
    bankCardRenderer: @Composable (PaymentMethod.CardSource, Modifier) -> Unit,
    fleetCardRenderer: @Composable (PaymentMethod.FleetCardPaymentLoaded, Modifier) -> Unit,
    modifier: Modifier = Modifier,
    fraction: Float = 0.5f,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        BoxWithConstraints {
            // The modifier is built inside the BoxWithConstraints content from fraction, which
            // defaults to 0.5, and the same modifier goes to whichever renderer runs.
            val cardModifier = fractionalHeight(fraction)
            // Any PaymentMethod subtype other than these two draws no card, but the delete and
            // cancel buttons below still appear.
            when (card) {
                is PaymentMethod.CardSource -> bankCardRenderer(card, cardModifier)
                is PaymentMethod.FleetCardPaymentLoaded -> fleetCardRenderer(card, cardModifier)
                else -> {}
            }
        }

        DeleteCancelButtons(
            onDeleteClick = onDeleteClick,
            onCancelClick = onCancelClick,
        )
    }
}

@Composable
fun CardScreen(
    cardId: String,
    modifier: Modifier = Modifier,
    viewModel: PaymentMethodsViewModel = paymentMethodsViewModel(),
) {
    // The lookup runs once and its result is kept by rememberSaveable, so later changes in the
    // view model do not refresh the card shown. The !! throws if findCardById returns null, so
    // cardId must name a card the view model already has.
    val card = rememberSaveable { viewModel.findCardById(cardId)!! }

    CardDetails(
        card = card,
        onBackClick = viewModel::navigateBack,
        onDeleteClick = {
            viewModel.deleteCard(cardId)
            viewModel.navigateBack()
        },
        onCancelClick = viewModel::navigateBack,
        bankCardRenderer = { bank, modifier ->
            CardItem(
                card = bank,
                onClick = { },
                modifier = modifier,
                enabled = true,
            )
        },
        fleetCardRenderer = { fleet, modifier ->
            ShowFleetCard(
                card = fleet,
                onClick = { },
                modifier = modifier,
                isEnabled = true,
            )
        },
        modifier = modifier,
    )
}

@Composable
fun CardDetails(
    card: PaymentMethod,
    onBackClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
    bankCardRenderer: @Composable (PaymentMethod.CardSource, Modifier) -> Unit,
    fleetCardRenderer: @Composable (PaymentMethod.FleetCardPaymentLoaded, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier, shape = SheetShape) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Aligned to the end of a start-aligned column, the button sits at the top right. The
            // background colour is used as its tint because showBackground is false.
            CloseButton(
                onClick = onBackClick,
                modifier = Modifier.align(Alignment.End).padding(16.dp),
                showBackground = false,
                tint = LocalAppColors.current.background,
            )

            Text(
                text = stringResource(R.string.payment_methods_delete_title),
                style = LocalAppTypography.current.h3,
            )

            // No fraction is passed, so the card uses PaymentCard's default of 0.5.
            PaymentCard(
                card = card,
                onDeleteClick = onDeleteClick,
                onCancelClick = onCancelClick,
                bankCardRenderer = bankCardRenderer,
                fleetCardRenderer = fleetCardRenderer,
                modifier = Modifier.padding(top = 48.dp),
            )
        }
    }
}

@Composable
fun DeleteCancelButtons(
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Both buttons take weight 1f, so they split the row's width equally after the 16.dp gap.
        OmniOutlineButton(
            onClick = onDeleteClick,
            modifier = Modifier.height(48.dp).weight(1f),
        ) {
            Text(text = stringResource(R.string.delete))
        }

        TextButton(
            onClick = onCancelClick,
            modifier = Modifier.height(48.dp).weight(1f),
        ) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}
