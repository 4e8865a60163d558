package app.onboarding

import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.compose.Text
import app.ui.content.TextButton
import dk.q8.mobileapp.R
import onboarding2.PrimaryButton

/**
 * The membership offer: becoming a member, reading about it, and the terms the sign-up accepts.
 */
@Composable
fun MembershipOnboarding(
    onBecomeMemberClick: () -> Unit,
    onAboutMessageClick: () -> Unit,
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The consent text keeps its links as spans; a tap opens the first of them.
    val consent = LocalContext.current.getText(R.string.sign_up_consent) as? Spanned
    PrimaryButton(
        titleRes = R.string.profile_membership_prompt_title,
        descriptionRes = R.string.profile_membership_prompt_subtitle,
        iconRes = R.drawable.onboarding_membership,
        buttonTextRes = R.string.home_not_logged_title,
        modifier = modifier,
        onClick = onBecomeMemberClick,
        footerContent = {
            TextButton(onClick = onAboutMessageClick) {
                Text(text = stringResource(R.string.onboarding_membership_benefits_title))
            }
            Text(
                text = stringResource(R.string.sign_up_consent),
                modifier = Modifier.clickable {
                    consent?.getSpans(0, consent.length, URLSpan::class.java)?.firstOrNull()?.let { onUrlClick(it.url) }
                },
            )
        },
    )
}
