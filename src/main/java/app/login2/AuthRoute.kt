/*
 * Navigation destinations whose routes reuse the matching AuthFlow names, so each route string is
 * defined only once.
 */
package app.login2

import app.navigation2.Destination

sealed class AuthRoute : Destination() {

    data object SignUpRoute : AuthRoute() {
        override fun route(): String = flowName
        val flowName = AuthFlow.SignUpFlow.name
    }

    data object LogInRoute : AuthRoute() {
        override fun route(): String = flowName
        val flowName = AuthFlow.LogInFlow.name
    }
}
