/*
 * Exposes the current-user store itself as this use case's flow, so collectors see whatever the
 * store emits.
 */
package app.account.usecase

import kotlinx.coroutines.flow.Flow
import phoneauth.CurrentUserStore
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserProvider(private val user: CurrentUserStore) : CurrentUserUseCase() {
    override suspend fun createFlow(arg: Unit): Flow<CurrentUser?> {
        return user
    }
}
