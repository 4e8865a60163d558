/*
 * Shows a rounded sheet with a close button, a title, a full-width log-in button and a centred
 * sign-up prompt. FuelBlockedScreen connects the sheet's three callbacks to a VelmetroViewModel,
 * while FuelBlockedSheet only lays out the content and calls back on clicks.
 */
package melnelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.presentation.VelmetroViewModel
import app.ui.content.ClickableText
import app.ui.content.CloseButton
import app.ui.content.OmniPrimaryButton
import app.ui.content.roundedShape
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun FuelBlockedScreen(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    // The view model is scoped to the navigation entry
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // Each callback is a bound method reference, so the sheet has no view-model dependency and can
    // be shown with plain lambdas, for example in a preview.
    FuelBlockedSheet(
        modifier = modifier,
        contentPadding = contentPadding,
        onCloseClick = viewModel::closeBottomSheet,
        onLogInClick = viewModel::logIn,
        onSignUpClick = viewModel::signUp,
    )
}

@Composable
fun FuelBlockedSheet(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onCloseClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = roundedShape,
    ) {
        // Only the bottom of contentPadding is applied, while the start, end and top padding are
        // fixed. For example, PaddingValues(bottom = 24.dp) adds 24 dp beneath the sign-up prompt
        // on top of that prompt's own 80 dp bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    top = 16.dp,
                    bottom = contentPadding.calculateBottomPadding(),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // align(Alignment.End) overrides the column's Start alignment for this button only,
            // and its 16 dp padding adds to the column's 32 dp end inset.
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(16.dp),
                showBackground = false,
                tint = AppColorsLocal.current.accent,
            )
            Text(
                text = stringResource(R.string.fuel_blocked_feature_title),
                style = AppTypography.current.h3,
                modifier = Modifier.padding(bottom = 64.dp)
            )
            // The button fills the width inside the 32 dp side insets and has a fixed 56 dp
            // height.
            OmniPrimaryButton(
                onClick = onLogInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                Text(text = stringResource(R.string.log_in_title))
            }
            // The plain part and the link part get separate styles and colours, so the link text
            // stands out in bold accent colour. CenterHorizontally overrides the column's Start
            // alignment for this row.
            ClickableText(
                initial = stringResource(R.string.log_in_button_sign_up),
                clickable = stringResource(R.string.sign_up_title),
                onClick = onSignUpClick,
                initialStyle = AppTypography.current.mediumParagraph,
                initialColor = AppColorsLocal.current.text,
                clickableStyle = AppTypography.current.mediumParagraphBold,
                clickableColor = AppColorsLocal.current.accent,
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 80.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}
