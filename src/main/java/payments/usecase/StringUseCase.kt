/*
 * Declares a use case mapping one String to another String.
 */
package payments.usecase

import usecase.UseCase

abstract class StringUseCase: UseCase<String,String>()
