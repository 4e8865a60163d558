package app.paymentmethods

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cards.CardEvent
import app.ui.content.ChoiceDialog
import app.ui.content.CloseButton
import components.OmniOutlineIconButton
import components.SheetShape
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import paymentgate.PaymentGateHandler
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

@Composable
fun PaymentMethodsScreen(
    entrySource: CardEvent.EntrySource,
    modifier: Modifier = Modifier,
    viewModel: PaymentMethodsViewModel = koinViewModel(),
    addCardViewModel: AddBankCardViewModel = koinViewModel(),
) {
    // System back goes through the same navigateBack call as the close button, so both exits
    // behave the same.
    BackHandler { viewModel.navigateBack() }

    // Dismiss requests are ignored, so the dialog stays up for as long as addCardViewModel.uiState
    // says it should.
    ChoiceDialog(choiceDialogState = addCardViewModel.uiState.value, onDismiss = {})

    // Payment gate results go back to the add-card view model, which started the EMV flow.
    PaymentGateHandler(addCardViewModel.paymentGateEvents, addCardViewModel::handlePaymentGateResult)

    // This is computed once per composition, so later changes to cardSettings do not add or remove
    // the EMV option while the screen is shown.
    val emvCardAllowed = remember { !viewModel.cardSettings.isFleetCardOnly() }

    AddPaymentMethodSheet(
        showEmvCard = emvCardAllowed,
        onCloseClick = { viewModel.navigateBack() },
        onAddEmvCard = { addCardViewModel.openEmvForm(entrySource) },
        onAddFleetCard = { viewModel.registerFleetCard(entrySource) },
        modifier = modifier.fillMaxSize()
    )
}

@Composable
fun AddPaymentMethodSheet(
    showEmvCard: Boolean,
    onCloseClick: () -> Unit,
    onAddEmvCard: () -> Unit,
    onAddFleetCard: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier, shape = SheetShape) {
        Column(
            modifier = Modifier.padding(32.dp)
        ) {
            // Close button aligned to the end
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = AppColorsLocal.current.icon,
            )

            Text(
                text = stringResource(R.string.payment_methods_add_title),
                style = AppTypography.current.heading,
            )

            // The weight gives the buttons whatever height is left after the close button and the
            // title.
            AddButtonsColumn(
                showEmvCard = showEmvCard,
                onAddEmvCard = onAddEmvCard,
                onAddFleetCard = onAddFleetCard,
                modifier = Modifier.fillMaxSize().weight(1f),
            )
        }
    }
}

@Composable
fun AddMethodButton(
    onClick: () -> Unit,
    @StringRes labelRes: Int,
) {
    OmniOutlineIconButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(84.dp),
        shape = RoundedCornerShape(16.dp)
    ) {
        Text(
            text = stringResource(labelRes),
            style = AppTypography.current.largeParagraphBold,
        )

        // The arrow is decorative; the label text carries the meaning for accessibility.
        Icon(
            painter = painterResource(R.drawable.nav_icon_right_arrow),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp),
            tint = AppColorsLocal.current.icon,
        )
    }
}

@Composable
fun AddButtonsColumn(
    showEmvCard: Boolean,
    onAddEmvCard: () -> Unit,
    onAddFleetCard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The fleet card option is always offered and always first; the EMV option depends on
        // showEmvCard.
        AddMethodButton(
            labelRes = R.string.payment_methods_add_button_fleetcard,
            onClick = onAddFleetCard,
        )

        if (showEmvCard) {
            AddMethodButton(
                labelRes = R.string.payment_methods_add_button_other_card,
                onClick = onAddEmvCard,
            )
        }
    }
}
