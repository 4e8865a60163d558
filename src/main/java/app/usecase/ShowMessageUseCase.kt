/*
 * Shows a DismissibleMessage by handing it unchanged to the Mapper's show call.
 */
package app.usecase

import app.message.DismissibleMessage
import contracts.Mapper

class ShowMessageUseCase(
    private val repository: Mapper
) : BaseShowUseCase() {

    override suspend fun execute(params: DismissibleMessage) {
        repository.show(params)
    }
}
