/*
 * Sealed set of sign-up destinations. Each is an object whose route() returns the route string of
 * a PhoneBottomSheet entry, read once when the object is initialized and then cached in a private
 * field.
 */
package phoneauth2

import app.navigation2.Destination

internal sealed class SignUpRoute : Destination() {

    object WelcomeRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneCountryCodeSheet.route

        override fun route(): String = route

    }

    object EmailRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneReAuthVerificationCodeSheet.route

        override fun route(): String = route

    }

    object PasswordRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneSignUpEmailFormSheet.route

        /**
         * The return type is inferred as String from the field.
         */
        override fun route() = route

    }

    object VerifyRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneVerificationCodeSheet.route

        override fun route(): String = route

    }

}
