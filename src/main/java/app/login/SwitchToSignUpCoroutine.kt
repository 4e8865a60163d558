/*
 * Suspends while navigating up one destination and then to the sign-up route, in that order.
 */
package app.login

import app.login2.AuthRoute.SignUpRoute
import app.navigation2.UpDestination

class SwitchToSignUpCoroutine_(private val viewModel: PhoneAuthViewModel) {

    suspend fun run(){
        with(viewModel){
            navigator.invoke(UpDestination)
            navigator.invoke(SignUpRoute)

        }
    }

}
