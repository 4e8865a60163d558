/*
 * Suspends while navigating up one destination and then to the log-in route, in that order.
 */
package app.login

import app.login2.AuthRoute.LogInRoute
import app.navigation2.UpDestination

class SwitchToLogInCoroutine_(private val viewModel: PhoneAuthViewModel) {

    suspend fun run(){
        with(viewModel){
            navigator.invoke(UpDestination)
            navigator.invoke(LogInRoute)

        }
    }

}
