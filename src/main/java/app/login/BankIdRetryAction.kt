package app.login

import android.app.Activity

/**
 * Re-attempts the verification with the given token.
 *
 * This function will trigger the `startVerification` method on the `viewModel`, passing the token,
 * the activity provider and the retry flag.
 */
internal class BankIdRetryAction(
    private val viewModel: PhoneAuthViewModel,
    private val isRetry: Boolean,
    private val token: String,
    private val onSuccess: () -> Activity?
) : (() -> Unit) {

    /**
     * The values are captured at construction, so a retry repeats the exact token, activity
     * provider and retry flag of the failed attempt.
     */
    override fun invoke() {
        viewModel.startVerification(
            phone = token,
            activityProvider = { onSuccess()!! },
            resend = isRetry
        )
    }
}
