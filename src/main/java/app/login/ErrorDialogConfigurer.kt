/*
 * Sets only the error callback of an activity use case, so a failure gets logged with the given
 * message.
 */
package app.login

import android.app.Activity
import message.ErrorMessage
import usecase.UseCase

internal class ErrorDialogConfigurer(private val error: ErrorMessage) :
    (UseCase.Options.Builder<Activity?>) -> Unit {

    override fun invoke(optionBuilder: UseCase.Options.Builder<Activity?>) {
        optionBuilder.onError = ExternalUrlErrorLogger(error)
    }
}
