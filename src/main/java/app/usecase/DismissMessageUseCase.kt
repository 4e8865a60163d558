package app.usecase

import app.message.DismissibleMessage

class DismissMessageUseCase(
    private val repository: MessageRepository
) : BaseMessageUseCase() {

    /**
     * Nothing here catches errors, so any exception from dismiss leaves this method.
     */
    override suspend fun build(params: DismissibleMessage) {
        repository.dismiss(params)
    }
}
