/*
 * Abstract use case that applies a user data update and returns nothing.
 */
package app.account.usecase

import app.account.model.UserDataUpdate
import usecase.UseCase

abstract class UpdateUserDataUseCase : UseCase<UserDataUpdate, Unit>() {
}
