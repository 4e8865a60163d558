package app.usecase

class LoadMessageUseCase(
    private val repository: MessageRepository
) : BaseUnitUseCase() {

    /**
     * The Unit params is ignored, and the result is whatever repository.load returns.
     */
    override suspend operator fun invoke(params: Unit) = repository.load()
}
