package phoneauth2

import app.login2.AuthRoute

/**
 * Sign-up destinations; each reuses the route string of a PhoneBottomSheet instance, read once
 * when the object initialises.
 */
internal sealed class SignUpRoute : AuthRoute() {

    object WelcomeRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneCountryCodeSheet.instance.route

        override fun route(): String = route

    }

    object EmailRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneReAuthVerificationCodeSheet.instance.route

        override fun route(): String = route

    }

    object PasswordRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneSignUpEmailFormSheet.instance.route

        override fun route() = route

    }

    object VerifyRoute : SignUpRoute() {

        private val route: String =
            PhoneBottomSheet.PhoneVerificationCodeSheet.instance.route

        override fun route(): String = route

    }

}
