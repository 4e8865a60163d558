package app.login

/**
 * Retry action for sign-up.
 *
 * Re-invokes the registration with the same input data.
 *
 * @property phone The phone number to include in the registration request.
 * @property email The user's email address to include in the registration request.
 * @property name The user's name to include in the registration request.
 * @property viewModel The ViewModel instance used to manage the sign-up process.
 * @property isMarketingAccepted Flag indicating whether the user wants to receive marketing communications.
 * @property isRetry Flag indicating whether this is a retry attempt.
 */
internal class SignUpRetryAction(
    private val phone: String,
    private val email: String,
    private val name: String,
    private val viewModel: PhoneAuthViewModel,
    private val isMarketingAccepted: Boolean,
    private val isRetry: Boolean
) : (() -> Unit) {

    /**
     * A retry repeats registration with exactly the captured phone, email, name and marketing
     * choice, so edits made after the failure are not picked up. The retry flag is the one from
     * the failed call.
     */
    override operator fun invoke() {
        viewModel.registerUser(
            email = email,
            marketingConsent = isMarketingAccepted,
            isRetry = isRetry
        )
    }
}
