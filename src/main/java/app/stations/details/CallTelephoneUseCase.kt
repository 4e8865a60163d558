/*
 * Abstract use case whose execute takes a phone number string and returns Unit.
 */
package app.stations.details

import usecase.UseCase

abstract class CallTelephoneUseCase : UseCase<String, Unit>()
