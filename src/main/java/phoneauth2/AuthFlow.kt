/*
 * Defines the phone sign-in flows as a closed set of singletons. Each carries a name, a
 * verification flag and four screen texts. SignUpFlow and LogInFlow use resource texts, and each
 * one's secondaryTitle is the other's title. ReAuthFlow and MigrationFlow use the two-argument
 * constructor, so all four of their texts are the same plain placeholder.
 */
package phoneauth2

import dk.q8.mobileapp.R
import message.ErrorMessage

/**
 * requiresVerification is true only for SignUpFlow and MigrationFlow. It is false for LogInFlow
 * and ReAuthFlow.
 */
sealed class AuthFlow(
    val flowName: String,
    val requiresVerification: Boolean,
    val title: ErrorMessage,
    val nextButton: ErrorMessage,
    val secondaryButton: ErrorMessage,
    val secondaryTitle: ErrorMessage,
) {
    // Flows without their own screen texts get placeholder texts.
    constructor(flowName: String, requiresVerification: Boolean) : this(
        flowName,
        requiresVerification,
        ErrorMessage.PlainErrorMessage("UNSUPPORTED"),
        ErrorMessage.PlainErrorMessage("UNSUPPORTED"),
        ErrorMessage.PlainErrorMessage("UNSUPPORTED"),
        ErrorMessage.PlainErrorMessage("UNSUPPORTED"),
    )

    data object SignUpFlow : AuthFlow(
        flowName = "SignUpFlow",
        requiresVerification = true,
        title = ErrorMessage.ResourceText(R.string.sign_up_title),
        nextButton = ErrorMessage.ResourceText(R.string.sign_up_button_next),
        secondaryButton = ErrorMessage.ResourceText(R.string.sign_up_button_log_in),
        secondaryTitle = ErrorMessage.ResourceText(R.string.log_in_title),
    )
    data object LogInFlow : AuthFlow(
        flowName = "LogInFlow",
        requiresVerification = false,
        title = ErrorMessage.ResourceText(R.string.log_in_title),
        nextButton = ErrorMessage.ResourceText(R.string.log_in_button_next),
        secondaryButton = ErrorMessage.ResourceText(R.string.log_in_button_sign_up),
        secondaryTitle = ErrorMessage.ResourceText(R.string.sign_up_title),
    )
    /**
     * No texts are passed here, so title, nextButton, secondaryButton and secondaryTitle all come
     * from the placeholder constructor.
     */
    data object ReAuthFlow : AuthFlow(
        flowName = "ReAuthFlow",
        requiresVerification = false,
    )
    data object MigrationFlow : AuthFlow(
        flowName = "MigrationFlow",
        requiresVerification = true,
    )
}
