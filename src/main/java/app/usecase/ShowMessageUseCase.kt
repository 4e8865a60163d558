package app.usecase

import app.message.DismissibleMessage

class ShowMessageUseCase(
    private val repository: MessageRepository
) : BaseShowUseCase() {

    /**
     * Passes the message to repository.show unchanged and returns nothing.
     */
    override suspend fun build(params: DismissibleMessage) {
        repository.show(params)
    }
}
