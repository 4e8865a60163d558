package wash.ui

import app.login2.AuthRoute

/** Opens the log-in flow from a wash sheet that needs a signed-in user. */
fun WashViewModel.logIn() = navigator.navigateToDestination(coroutineScope, AuthRoute.LogInRoute)

/** Opens the sign-up flow from a wash sheet that needs a signed-in user. */
fun WashViewModel.signUp() = navigator.navigateToDestination(coroutineScope, AuthRoute.SignUpRoute)
