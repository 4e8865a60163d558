/*
 * Abstract UseCase base that takes a DismissibleMessage parameter and returns Unit.
 */
package app.usecase

import app.message.DismissibleMessage
import usecase.UseCase

abstract class BaseMessageUseCase : UseCase<DismissibleMessage, Unit>()
