/*
 * Names authentication navigation flows together with their navigation arguments. route and
 * arguments simply expose name and steps, and both log-in and sign-up take the full-screen
 * argument.
 */
package app.login2

import androidx.navigation.NamedNavArgument
import app.navigation2.DestinationArgs

open class AuthFlow(
    val name: String,
    val steps: List<NamedNavArgument>
) {
    val route: String get() = name
    val arguments: List<NamedNavArgument> get() = steps

    constructor(name: String, vararg steps: NamedNavArgument) : this(name, steps.toList())

    data object LogInFlow : AuthFlow("log-in", DestinationArgs.fullScreenArg)

    data object SignUpFlow : AuthFlow("sign-up", DestinationArgs.fullScreenArg)

}
