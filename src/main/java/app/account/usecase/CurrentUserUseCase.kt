package app.account.usecase

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.NoArgFlowUseCase

/**
 * Takes no argument and yields a flow of the current user, null for a guest.
 */
abstract class CurrentUserUseCase : NoArgFlowUseCase<CurrentUser?>()
