/*
 * Lists the phone bottom-sheet destinations. Each is a singleton with a fixed route string and the
 * single navigation argument fullScreenArg.
 */
package phoneauth2

import androidx.navigation.NamedNavArgument
import app.navigation2.Destination
import app.navigation2.DestinationArgs.fullScreenArg

sealed class PhoneBottomSheet(
    val route: String,
    values: Array<NamedNavArgument>,
) : Destination() {
    /**
     * toList copies the constructor array into a List, so callers get the arguments as a List
     * rather than the array.
     */
    val arguments = values.toList()

    /**
     * Satisfies Destination by returning the route string given to the constructor.
     */
    override fun route() = route

    data object PhoneCountryCodeSheet : PhoneBottomSheet(
        "phone-country-code",
        arrayOf(fullScreenArg),
    )

    data object PhoneVerificationCodeSheet : PhoneBottomSheet(
        "phone-verification-code",
        arrayOf(fullScreenArg),
    )

    data object PhoneReAuthVerificationCodeSheet : PhoneBottomSheet(
        "phone-re-auth-verification-code",
        arrayOf(fullScreenArg),
    )

    data object PhoneSignUpEmailFormSheet : PhoneBottomSheet(
        "phone-sign-up-email-form",
        arrayOf(fullScreenArg),
    )
}
