/*
 * Shows a member identification screen. MemberIdScreen reads the current user from the
 * AccountViewModel's pendingState and passes plain name and QR strings, plus the view model's
 * goBack, to MemberIdContent. MemberIdContent starts ScreenBrightnessEffect, then stacks a
 * caption, the name, a QR image, a footer and a close button in one padded column inside a rounded
 * surface.
 */
package app.memberid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.format.ScreenBrightnessEffect
import app.login.AccountViewModel
import app.ui.content.QrCodeImage
import app.ui.content.TextButton
import app.ui.content.roundedShape
import app.ui.content.withRoundedBackground
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@Composable
fun MemberIdScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: AccountViewModel = koinViewModel(),
) {
    // If pendingState holds no user, all three fields fall back to empty strings, so the screen
    // still renders, with a blank name and an empty QR payload.
    val currentUser: CurrentUser? = viewModel.pendingState.value
    MemberIdContent(
        firstName = currentUser?.firstName ?: "",
        lastName = currentUser?.lastName ?: "",
        qrCode = currentUser?.qrCode ?: "",
        onCloseClick = viewModel::goBack,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

@Composable
fun MemberIdContent(
    firstName: String,
    lastName: String,
    qrCode: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    ScreenBrightnessEffect()
    Surface(
        modifier = modifier.withRoundedBackground(),
        shape = roundedShape
    ) {
        // The bottom padding adds the caller's bottom inset to the fixed 40dp, so the close button
        // stays clear of it; for example, a 24dp inset gives 64dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 80.dp,
                    end = 32.dp,
                    bottom = 40.dp + paddingValues.calculateBottomPadding()
                )
        ) {
            Text(
                text = stringResource(R.string.member_id_caption),
                style = AppTypography.current.smallParagraph
            )
            // First and last name go on separate lines; with both empty the text is only a line
            // break.
            Text(
                text = "$firstName\n$lastName",
                style = AppTypography.current.h2
            )
            // weight(1f) lets the QR image take the vertical space left between the texts and the
            // button, and heightIn caps it at 332dp on tall screens.
            QrCodeImage(qrCode, Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .heightIn(max = 332.dp)
                .weight(1f)
            )
            Text(
                text = stringResource(R.string.member_id_footer),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = AppColorsLocal.current.textColor,
                textAlign = TextAlign.Center,
                style = AppTypography.current.smallParagraph
            )

            // The button's content comes from CloseButtonComposable, and a click only forwards to
            // onCloseClick.
            TextButton(
                onClick = onCloseClick,
                content = CloseButtonComposable.closeButtonContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
