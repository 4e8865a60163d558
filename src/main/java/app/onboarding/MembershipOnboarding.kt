package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.consent.ConsentLinkText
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
            // The consent text's links (terms, privacy policy) each open their own URL.
            ConsentLinkText(stringId = R.string.sign_up_consent, onUrlClick = onUrlClick)
        },
    )
}
