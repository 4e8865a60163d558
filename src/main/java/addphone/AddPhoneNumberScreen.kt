package addphone

import androidx.compose.runtime.Composable
import dk.q8.mobileapp.R
import onboarding2.PrimaryButton

/**
 * Shows the phone-number prompt with one primary button; tapping it calls onAddPhoneNumberClick.
 */
@Composable
fun AddPhoneNumberScreen(
    onAddPhoneNumberClick: () -> Unit,
) {
    PrimaryButton(
        primaryBtnText = R.string.add_phone_field_phone_number,
        subtitle = R.string.onboarding_phone_number_subtitle,
        image = R.drawable.onboarding_phone_number,
        toolbarTitle = R.string.add_phone_title,
        onBtnClick = onAddPhoneNumberClick,
    )
}
