package app.account.usecase

import phoneauth.AccountRepository
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserSourceImpl(private val repository: AccountRepository) : CurrentUserSource() {
    /**
     * Delegates to the repository, which syncs the profile and stores the user it returns.
     */
    override suspend fun execute(arg: Unit): CurrentUser {
        return repository.syncUserProfile()
    }
}
