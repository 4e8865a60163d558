/*
 * Success callback that logs the sign-up and dispatches LoginEvent.MembershipActivated through the
 * view model's navigator.
 */
package onboarding

import logging.AppLogger
import app.events.LoginEvent

class SignUpSuccessHandler(
    private val viewModel: OnboardingViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        AppLogger.logger.info("Did sign up for membership account.")
        viewModel.navigator.dispatch(LoginEvent.MembershipActivated)
    }
}
