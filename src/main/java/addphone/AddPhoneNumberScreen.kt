/*
 * Shows one onboarding-style prompt built from title, description, icon and button resources, and
 * passes the button click to the caller.
 */
package addphone

import androidx.compose.runtime.Composable
import dk.q8.mobileapp.R
import onboarding2.PrimaryButton

@Composable
fun AddPhoneNumberScreen(
    onAddPhoneNumberClick: () -> Unit,
) {
    PrimaryButton(
        buttonTextRes = R.string.add_phone_field_phone_number,
        descriptionRes = R.string.onboarding_phone_number_subtitle,
        iconRes = R.drawable.onboarding_phone_number,
        titleRes = R.string.add_phone_title,
        onClick = onAddPhoneNumberClick,
    )
}
