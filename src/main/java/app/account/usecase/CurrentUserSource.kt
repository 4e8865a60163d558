/*
 * Abstract base tying the scoped flow use case to a non-null current user.
 */
package app.account.usecase

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.ScopedFlowUseCase

abstract class CurrentUserSource : ScopedFlowUseCase<CurrentUser>() {
}
