package app.usecase

import contracts.Mapper

class LoadMessageUseCase(
    private val repository: Mapper
) : BaseUnitUseCase() {

    /**
     * The Unit params is ignored, and the result is whatever repository.messages returns.
     */
    override suspend fun createFlow(arg: Unit) = repository.messages()
}
