/*
 * Lays out the guest sign-up card from top to bottom: a branded image on an accent band, a title
 * and heading, a list of benefit rows read from a string array resource, a full-width sign-up
 * button and a log-in prompt. The card keeps no state of its own. It reports user actions only
 * through the two callbacks, which are handed straight to the button and the prompt. Each benefit
 * entry is converted with annotatedString and drawn by BenefitRow as a check icon followed by its
 * text.
 */
package app.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.format.annotatedString
import app.ui.content.CheckIcon
import app.ui.content.ClickableText
import app.ui.content.OmniCard
import app.ui.content.OmniPrimaryButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/** Card inviting a guest to sign up or log in, listing the benefits of an account. */
@Composable
fun SignUpCard(
    onSignUp: () -> Unit,
    onLogIn: () -> Unit,
    modifier: Modifier = Modifier
) {
    OmniCard(
        modifier = modifier
    ) {
        Column {
            // Background comes before padding in the chain, so the accent colour fills the whole
            // band, and the image sits inset 32 dp horizontally and 16 dp vertically.
            Box(modifier = Modifier
                .background(color = AppColorsLocal.current.surfaceAccent)
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 16.dp)
                .wrapContentHeight()) {
                // A null contentDescription marks the image as decorative to accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.account_guest_card_branded),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // No top padding here; the title below adds its own 8 dp top gap instead.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.sign_up_title),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    style = AppTypography.current.mediumParagraph,
                    color = AppColorsLocal.current.textPrimary
                )
                Text(
                    text = stringResource(R.string.home_not_logged_title),
                    style = AppTypography.current.h4,
                    modifier = Modifier
                        .fillMaxWidth()
                )
                // Rows are spaced 8 dp apart, with 20 dp above and below the list to separate it
                // from the heading and the button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // getTextArray returns CharSequence entries, which can carry styled spans, and
                    // each entry is passed through annotatedString before rendering. An empty
                    // array leaves an empty column that still takes its 20 dp vertical padding.
                    LocalContext.current.resources
                        .getTextArray(R.array.home_not_logged_benefits)
                        .forEach { text ->
                            BenefitRow(
                                text.annotatedString(),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                }
                // The height is fixed at 56 dp, and the label comes from SignUpButtonPreview.
                OmniPrimaryButton(
                    onClick = onSignUp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    content = SignUpButtonPreview.signUpButtonContent
                )
                // The prompt reuses the log-in button's label string as its clickable part, styled
                // bold in the secondary text colour, and forwards onLogIn as the handler.
                ClickableText(
                    initial = stringResource(R.string.sign_up_button_log_in),
                    clickable = stringResource(R.string.log_in_button_default),
                    onClick = onLogIn,
                    modifier = Modifier
                        .padding(top = 20.dp),
                    initialStyle = AppTypography.current.smallParagraph,
                    initialColor = AppColorsLocal.current.textPrimary,
                    clickableStyle = AppTypography.current.smallParagraphBold,
                    clickableColor = AppColorsLocal.current.textSecondary
                )
            }
        }
    }
}

/**
 * Draws one benefit as a check icon and text, vertically centred with 8 dp between them. The
 * modifier has no default, so each caller must pass one.
 */
@Composable
fun BenefitRow(
    text: AnnotatedString,
    modifier: Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        CheckIcon()
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = AppTypography.current.mediumParagraph
        )
    }
}
