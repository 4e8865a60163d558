/*
 * A shared, stateless configurer that gives any use case builder the same start, failure and
 * success actions.
 */
package app.login

import usecase.UseCase

object UseCaseOptionsConfig : (UseCase.Options.Builder) -> Unit {

    override fun invoke(builder: UseCase.Options.Builder) {
        builder.onStart = OnStartAction
        builder.onFailure(OnErrorAction)
        builder.onSuccess = OnSuccessAction
    }
}
