/*
 * Shows a centered prompt for a signed-out profile screen: a title, a subtitle in the secondary
 * text color, a wide log-in button and a tappable sign-up label, stacked from the top. The
 * composable holds no state. Both taps go straight to the caller's lambdas, and the caller's
 * modifier sizes and places the whole column.
 */
package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.Text
import app.ui.content.ClickableText
import app.ui.content.TextButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource

@Composable
fun ProfileNotLoggedIn(
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Typography is read once from the composition local and shared by all four children
        // below.
        val typography = AppTypography.localTypography.current
        Text(
            text = stringResource(R.string.profile_not_logged_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.h3,
        )
        Text(
            text = stringResource(R.string.profile_not_logged_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = AppColorsLocal.current.textSecondary,
            textAlign = TextAlign.Center,
            style = typography.mediumParagraph
        )
        // Padding comes first, so the 16dp sides and the 40dp/32dp gaps sit outside the button.
        // The 300dp minimum width and fillMaxWidth then size the button within what remains, and
        // its height is fixed at 56dp.
        TextButton(
            onClick = onLogInClick,
            modifier = Modifier
                .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 32.dp)
                .widthIn(min = 300.dp)
                .fillMaxWidth()
                .height(56.dp),
            content = LogInButtonPreview.logInButtonContent,
        )
        // The label's tappable part uses the bold small style and primary color, which sets it
        // apart from the secondary-colored subtitle. A tap on it calls onSignUpClick.
        ClickableText(
            initial = "",
            clickable = stringResource(R.string.log_in_button_sign_up),
            onClick = onSignUpClick,
            separator = "",
            initialStyle = typography.smallParagraph,
            initialColor = AppColorsLocal.current.textSecondary,
            clickableStyle = typography.smallParagraphBold,
            clickableColor = AppColorsLocal.current.textPrimary,
        )
    }
}
