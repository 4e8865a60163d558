package app.account.usecase

import kotlinx.coroutines.flow.Flow
import phoneauth.AccountRepository
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserSourceImpl(private val repository: AccountRepository) : CurrentUserSource() {
    /**
     * Delegates to the repository; the flow can emit null.
     */
    override suspend fun execute(arg: Unit): Flow<CurrentUser?> {
        return repository.currentUser()
    }
}
