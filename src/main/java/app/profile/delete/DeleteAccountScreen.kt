/*
 * Builds the account-deletion bottom sheet and connects it to the account view model.
 * DeleteAccountScreen gets the view model from Koin. It sends back presses, the close and cancel
 * actions to closing the sheet, the confirm action to deletion, and link taps to opening external
 * URLs. DeleteAccountSheet keeps no state and only lays out the title, reason bullets, footer and
 * the two buttons, so any callbacks can drive it. The view model's UI state feeds a ChoiceDialog
 * composed alongside the sheet.
 */
package app.profile.delete

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.annotatedString
import app.format.annotatedStringResource
import app.login.AccountViewModel2
import app.ui.content.AnnotatedLinkText
import app.ui.content.ChoiceDialog
import app.ui.content.CloseButton
import app.ui.content.OmniOutlineButton
import app.ui.content.OmniPrimaryButton
import app.ui.content.roundedShape
import app.ui.content.withRoundedBackground
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeleteAccountScreen(
    contentPadding: PaddingValues = PaddingValues()
) {
    val appViewModel: AccountViewModel2 = koinViewModel()
    val uiState = appViewModel.uiState
    // Catches the system back gesture so it closes the sheet the same way the close button does,
    // rather than leaving the screen.
    BackHandler(
        onBack = appViewModel::closeBottomSheet
    )
    DeleteAccountSheet(
        onCloseClick = appViewModel::closeBottomSheet,
        onDeleteClick = appViewModel::deleteAccount,
        onUrlClick = appViewModel::openExternalUrl,
        contentPadding = contentPadding
    )
    // Shows whatever the view model's current UI state holds, and a dismiss request here runs an
    // empty callback.
    ChoiceDialog(
        state1 = uiState.value,
        onDismissRequest = {}
    )
}

@Composable
fun DeleteAccountSheet(
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onUrlClick: (String) -> Unit,
    contentPadding: PaddingValues = PaddingValues()
) {
    Surface(modifier = Modifier.withRoundedBackground(), shape = roundedShape) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = contentPadding.calculateBottomPadding() + 40.dp
                )
        ) {
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.End),
                showBackground = false,
                tint = AppColorsLocal.current.textPrimary
            )
            Text(
                text = stringResource(R.string.edit_profile_remove_title),
                modifier = Modifier.padding(bottom = 32.dp),
                style = AppTypography.localTypography.current.h2
            )
            // Link taps inside the reason texts are passed up unchanged as URL strings.
            DeleteReasonsList(onUrlClick)
            Text(
                text = annotatedStringResource(R.string.edit_profile_remove_footer),
                modifier = Modifier.padding(top = 16.dp, bottom = 56.dp),
                style = AppTypography.localTypography.current.mediumParagraph,
                color = AppColorsLocal.current.textSecondary
            )

            // Cancel reuses the close callback, so it only dismisses the sheet and deletes
            // nothing.
            OmniPrimaryButton(
                onClick = onCloseClick,
                content = RemoveProfileButtons.cancelButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            OmniOutlineButton(
                onClick = onDeleteClick,
                content = RemoveProfileButtons.confirmButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                borderColor = AppColorsLocal.current.border
            )
        }
    }
}

@Composable
fun DeleteReasonsList(onUrlClick: (String) -> Unit) {
    val context = LocalContext.current
    // getTextArray keeps the styling spans of each entry, which annotatedString then converts so
    // that links inside a reason stay clickable.
    val reasonsList = context.resources.getTextArray(R.array.edit_profile_remove_list)
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        reasonsList.forEach { reasonText ->
            Row {
                // The bullet is its own Text in the Row, so wrapped lines of a reason indent past
                // it instead of running under it.
                Text(
                    text = " \u2022 ",
                    color = AppColorsLocal.current.textSecondary,
                    style = AppTypography.localTypography.current.mediumParagraph
                )
                AnnotatedLinkText(
                    text = reasonText.annotatedString(),
                    color = AppColorsLocal.current.textSecondary,
                    style = AppTypography.localTypography.current.mediumParagraph,
                    onUrlClick = onUrlClick
                )
            }
        }
    }
}
