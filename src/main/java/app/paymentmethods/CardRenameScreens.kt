/*
 * RenameCardScreen looks up the card in the view model and hands its label to RenameCardContent as
 * the starting text. If no card matches, it hands over an empty string. RenameCardContent keeps
 * the edited name in its own saveable state, which CardNameField shows and which CardNameLimiter
 * updates. Save passes the current text up through onSaveClick. The screen's handler then renames
 * the card and navigates back, in that order.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.OmniPrimaryButton as Button
import app.ui.content.CloseButton
import app.ui.content.BottomSheetShape as SurfaceShape
import app.ui.content.ValidatedTextField
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal

// Screens for renaming payment method cards.

@Composable
fun RenameCardScreen(cardId: String, modifier: Modifier = Modifier, padding: PaddingValues = PaddingValues(0.dp), viewModel: PaymentMethodsViewModel = paymentMethodsViewModel()) {
    // A null result still renders the screen, just with an empty starting name.
    val card = viewModel.findCardById(cardId)
    // The rename call is made before navigating back, so it starts while the view model is still
    // in use by this screen.
    RenameCardContent(card?.label() ?: "", viewModel::navigateBack, onSaveClick = { newName ->
        viewModel.renameFleetCard(cardId, newName)
        viewModel.navigateBack()
    }, modifier, padding)
}

/**
 * The opt-in is needed for WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RenameCardContent(cardName: String, onBackClick: () -> Unit, onSaveClick: (String) -> Unit, modifier: Modifier = Modifier, padding: PaddingValues = PaddingValues(0.dp)) {
    // The initial value is used only on first composition, so a later change to cardName does not
    // reset text the user has typed.
    val cardNameState = rememberSaveable { mutableStateOf(cardName) }
    val imeVisible = WindowInsets.isImeVisible
    Surface(modifier = modifier, shape = SurfaceShape) {
        // The IME padding already covers the bottom inset while the keyboard is shown
        val paddingBottom = if (imeVisible) 0.dp else padding.calculateBottomPadding()
        // Without the keyboard and with a 24dp bottom inset, the bottom padding is 24 + 32 = 56dp;
        // with the keyboard shown it is 32dp.
        Column(
            modifier = Modifier.fillMaxWidth().imePadding().padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = paddingBottom + 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp offset moves the button into the 32dp end padding, so it sits 16dp from the
            // edge.
            CloseButton(
                onClick = onBackClick,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = AppColorsLocal.current.iconPrimary
            )
            Text(
                text = stringResource(R.string.payment_methods_rename_title),
                modifier = Modifier.padding(bottom = 24.dp),
                style = AppTypographyLocal.current.h1
            )
            CardNameField(
                cardName = cardNameState.value,
                onCardNameChange = remember(cardNameState) { CardNameLimiter(cardNameState) }
            )

            // The weighted spacer takes the free height, which pushes the Save button to the
            // bottom.
            Spacer(modifier = Modifier.weight(1f))

            Button(
                onClick = { onSaveClick(cardNameState.value) },
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp).height(56.dp)
            ) {
                Text(text = stringResource(R.string.common_save))
            }
        }
    }
}

@Composable
fun CardNameField(cardName: String, onCardNameChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then the field is stretched to full width.
    ValidatedTextField(cardName, onCardNameChange, R.string.payment_methods_rename_field_name, modifier.fillMaxWidth())
}
