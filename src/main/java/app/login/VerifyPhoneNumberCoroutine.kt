/*
 * Navigates to HOME and then to BankIdNavigation's stored destination, runs its reset, and
 * replaces both with CurrentDestination and NoOpReset.
 */
package app.login

import app.navigation2.CurrentDestination
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.verifyPhoneNumberCoroutine(viewModel: PhoneAuthViewModel) {
    viewModel.navigator(HOME)
    // The destination is read here, before the line below overwrites it.
    viewModel.navigator(BankIdNavigation.destination)
    BankIdNavigation.reset()
    BankIdNavigation.destination = CurrentDestination
    BankIdNavigation.reset = NoOpReset
}
