/*
 * Builds the screen where the user enters a license plate to transfer wash purchases, wired to the
 * wash graph's view model. showMigrateScreen reads the view model's plate state, UI state and
 * actions, then hands them to showMigrateContent. showMigrateContent keeps only its scroll state,
 * renders the fields and forwards callbacks. The button calls transferPurchases. The top-bar back
 * always calls cancelMigration, and the system back calls it too while the UI state is not idle.
 * The current UI state is also passed to ChoiceDialog.
 */
package app.ixnevia

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.ui.compose.Text
import app.ui.content.AlertBox
import app.ui.content.ChoiceDialog
import app.ui.content.OmniPrimaryButton
import app.ui.content.UiStatelessScreen
import app.ui.content.ValidatedTextField
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import app.format.annotatedStringResource
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import app.events.WashEvent
import ui.wash.LicensePlateInputState
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.res.stringResource
import app.effects.showSingleTrack
import message.ErrorMessage
import uistate.UiState
import wash.ui.TransferWashProductViewModel

/**
 * The view model is the wash graph's, shared with the migrated product's details that read its selection.
 */
@Composable
fun showMigrateScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    viewModel: TransferWashProductViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    // System back is intercepted only while the view model reports a non-idle state; when idle,
    // back falls through to normal navigation.
    BackHandler(
        enabled = viewModel.uiState.value !is UiState.IdleState,
        onBack = viewModel::cancelMigration
    )
    showSingleTrack(startTrack = WashEvent.LegacyWashMigrationBegin)
    showMigrateContent(
        licensePlate = viewModel.priceFormatter,
        modifier = modifier,
        onTransferClick = viewModel::transferPurchases,
        onBackClick = viewModel::cancelMigration
    )

    // An empty onDismissRequest means that dismiss requests coming from the dialog itself do
    // nothing.
    ChoiceDialog(viewModel.uiState.value, onDismissRequest = {})
}

@Composable
fun showMigrateContent(
    licensePlate: LicensePlateInputState,
    modifier: Modifier = Modifier,
    onTransferClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Remembered here so that the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    UiStatelessScreen(
        modifier = modifier,
        title = ErrorMessage.ResourceText(R.string.wash_title),
        onBack = onBackClick,
    ) {
        // imePadding comes before verticalScroll, so the scrollable area shrinks above the
        // keyboard and the field and button can still be scrolled into view.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .imePadding()
                .verticalScroll(scrollState),
        ) {
            addSpacer()
            Text(
                text = stringResource(R.string.wash_migrate_subtitle),
                modifier = Modifier.padding(bottom = 24.dp),
                color = AppColorsLocal.current.secondaryText,
                style = AppTypography.localTypography.current.mediumParagraph,
            )
            ValidatedTextField(
                value = licensePlate.value,
                onValueChange = licensePlate::onValueChange,
                labelRes = R.string.payment_fleetcard_field_license_plate,
                modifier = Modifier.padding(bottom = 24.dp),
                onClear = remember(licensePlate) { licensePlate::clear },
                error = licensePlate.error.asString(),
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done,
                visualTransformation = PlateNumberTransformation
            )

            AlertBox(
                infoText = annotatedStringResource(R.string.wash_migrate_caption),
                modifier = Modifier.Companion.fillMaxWidth(),
            )
            Spacer(Modifier.height(height = 32.dp))
            OmniPrimaryButton(
                onClick = onTransferClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                content = IxneViaComposables.nextButtonContent,
            )
            addLargeSpacer()
        }
    }
}
