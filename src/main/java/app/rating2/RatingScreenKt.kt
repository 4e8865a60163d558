package app.rating2

import androidx.activity.compose.BackHandler
import androidx.activity.f0_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.BottomSheetShape
import app.ui.components.CircleIconButton
import app.ui.components.OmniOutlineButton
import app.ui.components.OmniPrimaryButton
import app.ui.components.bottomSheetContainer
import app.ui.text.annotatedStringResource
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import c0.b2_2
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * Back press, the close icon and the outline button all close the sheet through the view model's
 * up navigation.
 */
@Composable
fun RatingScreen(viewModel: RatingViewModel = koinViewModel()) {
    val context = LocalContext.current
    // Intercepts system back so it runs the same up navigation as the close button.
    BackHandler(onBack = viewModel::closeBottomSheet)
    RatingContent(
        onCloseClick = viewModel::closeBottomSheet,
        onRateAppClick = {
            val activity = f0_2.S0(context)
            if (activity != null) {
                // The sheet is closed before the review flow is launched with the found activity.
                viewModel.closeBottomSheet()
                viewModel.ratingState.launchReviewFlow(activity)
            }
        }
    )
}

/**
 * Stateless layout: all behaviour comes through the two callbacks, so it can be shown without a
 * view model.
 */
@Composable
fun RatingContent(
    onCloseClick: () -> Unit,
    onRateAppClick: () -> Unit
) {
    Surface(
        modifier = Modifier.bottomSheetContainer(),
        shape = BottomSheetShape,
    ) {
        Column(
            modifier = b2_2.S(Modifier.fillMaxWidth())
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 40.dp),
        ) {
            // The close icon and the outline button share onCloseClick, so both dismiss the sheet
            // the same way.
            CircleIconButton(
                onCloseClick,
                e_2.c(Modifier.align(Alignment.End), 16.dp),
                hasBackground = false,
                tint = LocalAppColors.current.onSecondaryContainer,
            )

            // Both images pass a null content description, so screen readers skip them as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.rating_welcome),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = g_2.e(Modifier, 32.dp))

            Image(
                painter = painterResource(id = R.drawable.rating_stars),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringResource(id = R.string.app_rating_rate_app_title),
                style = LocalAppTypography.current.heading3,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
            )

            // The message comes through annotatedStringResource. Its 48 dp bottom padding
            // separates the text from the buttons.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 48.dp),
                text = annotatedStringResource(R.string.app_rating_rate_app_message),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body,
            )

            // Only this button starts the review flow; it does so through onRateAppClick.
            OmniPrimaryButton(
                onRateAppClick,
                g_2.h(Modifier.fillMaxWidth(), 56.dp),
                content = RatingComposables.primaryButtonContent
            )

            Spacer(modifier = g_2.e(Modifier, 16.dp))

            OmniOutlineButton(
                onCloseClick,
                g_2.h(Modifier.fillMaxWidth(), 56.dp),
                LocalAppColors.current.outline,
                content = RatingComposables.outlineButtonContent
            )
        }
    }
}
