/*
 * Copies the update's name, surname, email and phone into a network request and hands it to the
 * account repository.
 */
package app.account.usecase

import app.account.model.UserDataUpdate
import phoneauth.AccountRepository
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest

class UpdateUserDataUseCaseImpl(private val repository: AccountRepository) :
    UpdateUserDataUseCase() {
    override suspend fun execute(arg: UserDataUpdate): Unit = with(arg) {
        repository.updateUserData(
            request = UserDataUpdateRequest(
                name, surname, email, phone
            )
        )
    }
}
