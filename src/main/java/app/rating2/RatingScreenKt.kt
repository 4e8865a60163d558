/*
 * Builds the rating bottom sheet. RatingScreen connects the view model to the stateless
 * RatingContent. Back press, the close icon and the cancel button all navigate up. The rate button
 * first finds the hosting Activity, then closes the sheet and starts the review flow.
 * RatingContent only lays out the controls and reports clicks through its two callbacks.
 */
package app.rating2

import androidx.activity.compose.BackHandler
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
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
import app.format.annotatedStringResource
import app.ui.content.BottomSheetShape
import app.ui.content.CloseButton
import app.ui.content.OmniOutlineButton
import app.ui.content.OmniPrimaryButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun RatingScreen(viewModel: RatingViewModel = koinViewModel()) {
    // Read during composition because a CompositionLocal cannot be read inside the click lambda,
    // which later unwraps it to the Activity passed to launchReviewFlow.
    val context = LocalContext.current
    // System back closes the sheet the same way the close controls do.
    BackHandler(onBack = viewModel::closeBottomSheet)
    RatingContent(
        onCloseClick = viewModel::closeBottomSheet,
        onRateAppClick = {
            val activity = context.findActivity()
            if (activity != null) {
                // The sheet is closed before the review flow starts. If no Activity is found,
                // neither step runs and the button does nothing.
                viewModel.closeBottomSheet()
                viewModel.ratingState.launchReviewFlow(activity)
            }
        }
    )
}

/**
 * Stateless: the close icon and the outline cancel button share onCloseClick, and only the primary
 * button uses onRateAppClick.
 */
@Composable
fun RatingContent(
    onCloseClick: () -> Unit,
    onRateAppClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = BottomSheetShape,
    ) {
        // navigationBarsPadding keeps the buttons above the system navigation bar; the 32/16/32/40
        // dp content padding is added on top of it.
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 40.dp),
        ) {
            CloseButton(
                onCloseClick,
                Modifier.align(Alignment.End).padding(16.dp),
                showBackground = false,
                tint = LocalAppColors.current.onSecondaryContainer,
            )

            // Both images are decorative, so contentDescription is null and accessibility services
            // skip them.
            Image(
                painter = painterResource(id = R.drawable.rating_welcome),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(32.dp))

            Image(
                painter = painterResource(id = R.drawable.rating_stars),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringResource(id = R.string.app_rating_rate_app_title),
                style = LocalAppTypography.current.h3,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
            )

            // The 48 dp bottom padding sets the gap between the message and the rate button.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 48.dp),
                text = annotatedStringResource(R.string.app_rating_rate_app_message),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body,
            )

            // Both buttons are full width and 56 dp tall, with a 16 dp spacer between them.
            OmniPrimaryButton(
                onRateAppClick,
                Modifier.fillMaxWidth().height(56.dp),
                content = RatingComposables.primaryButtonContent
            )

            Spacer(modifier = Modifier.height(16.dp))

            OmniOutlineButton(
                onCloseClick,
                Modifier.fillMaxWidth().height(56.dp),
                LocalAppColors.current.outline,
                content = RatingComposables.outlineButtonContent
            )
        }
    }
}

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
