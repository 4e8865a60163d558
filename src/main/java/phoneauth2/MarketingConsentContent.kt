/*
 * Builds the marketing consent section for an AnimatedVisibility. A checkbox and its label both
 * toggle the caller-owned checkedState, and below them a consent text routes link clicks through
 * UrlClickHandler. The function returns a lambda instead of composing directly, so its arguments
 * are captured when the lambda is created.
 */
package phoneauth2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.ui.content.ToggleControls
import app.ui.theme.AppTypographyLocal
import app.consent.ConsentLinkText

internal fun marketingConsentContent(
    isSilent: Boolean,
    onUrlLoaded: (String) -> Unit,
    checkedState: MutableState<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            ToggleControls.animatedCheckbox(
                checked = checkedState.value,
                onCheckedChange = { enabled -> checkedState.value = enabled }
            )

            // Tapping the label flips the same state as the checkbox. A null indication shows no
            // ripple, and weight(1f) gives the text the row width left after the checkbox.
            Text(
                text = stringResource(R.string.sign_up_button_marketing_consent),
                style = AppTypographyLocal.current.label,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            checkedState.value = !checkedState.value
                        },
                    ),
            )
        }

        // The handler is remembered per isSilent and onUrlLoaded, so a new one is built only when
        // either changes; when isSilent is true, link clicks are ignored.
        ConsentLinkText(
            stringId = R.string.sign_up_consent,
            onUrlClick = remember(isSilent, onUrlLoaded) { UrlClickHandler(onUrlLoaded, isSilent) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
        )
    }
}
