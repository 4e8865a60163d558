package phoneauth2

import androidx.navigation.NamedNavArgument
import navargs.fullScreenArg
import app.navigation2.Destination

/**
 * Each sheet is a navigation destination; the argument array becomes the destination's list.
 */
sealed class PhoneBottomSheet(
    name: String,
    values: Array<NamedNavArgument>,
) : Destination(name, values.toList()) {

    data object PhoneCountryCodeBottomSheet : PhoneBottomSheet(
        "phone-country-code",
        arrayOf(fullScreenArg),
    )

    data object PhoneVerificationCode : PhoneBottomSheet(
        "phone-verification-code",
        arrayOf(fullScreenArg),
    )

    /**
     * Re-auth uses its own verification-code route, apart from the sign-up one.
     */
    data object PhoneReAuthVerificationCode : PhoneBottomSheet(
        "phone-re-auth-verification-code",
        arrayOf(fullScreenArg),
    )

    data object PhoneSignUpEmailForm : PhoneBottomSheet(
        "phone-sign-up-email-form",
        arrayOf(fullScreenArg),
    )
}
