/*
 * Dismisses a DismissibleMessage by handing it unchanged to the Mapper's dismiss call.
 */
package app.usecase

import app.message.DismissibleMessage
import contracts.Mapper

class DismissMessageUseCase(
    private val repository: Mapper
) : BaseMessageUseCase() {

    override suspend fun execute(params: DismissibleMessage) {
        repository.dismiss(params)
    }
}
