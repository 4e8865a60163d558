/*
 * Bottom sheet that asks the user to log in or sign up, with a title chosen by the rationale mode.
 * LogInRequiredSheet gets a WashViewModel and passes its closeBottomSheet, logIn and signUp
 * functions as callbacks to LogInRequiredSheetContent. LogInRequiredSheetContent only lays out the
 * UI and calls those callbacks on click. Because the content function takes plain lambdas, it does
 * not depend on the view model.
 */
package app.location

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
import androidx.navigation.NavBackStackEntry
import dk.q8.mobileapp.R
import wash.ui.WashViewModel
import wash.ui.WashLocationRationaleType as Destination
import wash.ui.logIn
import wash.ui.signUp
import org.koin.androidx.compose.koinViewModel
import app.ui.content.BottomSheetShape
import app.ui.content.ClickableText
import app.ui.content.CloseButton
import app.ui.content.OmniPrimaryButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography

/**
 * The default view model is looked up with navBackStackEntry as its store owner. Other calls that
 * resolve it from the same entry therefore share one instance, and it lives as long as that entry.
 */
@Composable
fun LogInRequiredSheet(
    mode: Destination,
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    LogInRequiredSheetContent(
        mode = mode,
        onCloseClick = viewModel::closeBottomSheet,
        onLogInClick = viewModel::logIn,
        onSignUpClick = viewModel::signUp,
        modifier = modifier,
        contentPadding = contentPadding
    )
}

/**
 * Mode only supplies the title string resource. The three callbacks fire from the close icon, the
 * primary button and the sign-up link.
 */
@Composable
fun LogInRequiredSheetContent(
    mode: Destination,
    onCloseClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The caller's modifier goes to the surface, while the inner column always fills the available
    // width.
    Surface(modifier = modifier, shape = BottomSheetShape) {
        // Only the bottom value is read from contentPadding. The other sides use fixed margins of
        // 32 dp at the start and end and 16 dp at the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = contentPadding.calculateBottomPadding(),
                )
        ) {
            // The icon is aligned to the end, then shifted 16 dp right into the 32 dp end padding,
            // so it sits 16 dp from the sheet edge.
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                tint = LocalAppColors.current.textPrimary,
                showBackground = false,
            )

            // mode.title is a string resource id. The 64 dp bottom padding sets the gap between
            // the title and the log-in button.
            Text(
                text = stringResource(mode.title),
                style = LocalAppTypography.current.h2,
                modifier = Modifier.padding(bottom = 64.dp)
            )
            // Full-width button with a fixed height of 56 dp, whose label comes from
            // logInButtonLambda.
            OmniPrimaryButton(
                onClick = onLogInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                content = logInButtonLambda,
            )

            // The two strings get separate styles and colours, with the sign-up part in bold and
            // the primary text colour. The text is centred, with 32 dp above it and 80 dp below
            // it.
            ClickableText(
                initial = stringResource(R.string.log_in_button_sign_up),
                clickable = stringResource(R.string.sign_up_title),
                onClick = onSignUpClick,
                initialStyle = LocalAppTypography.current.body,
                initialColor = LocalAppColors.current.textSecondary,
                clickableStyle = LocalAppTypography.current.bodyBold,
                clickableColor = LocalAppColors.current.textPrimary,
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 80.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }

}
