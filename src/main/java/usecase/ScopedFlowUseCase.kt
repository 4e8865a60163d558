/*
 * Supplies Unit as the argument to UseCase's executeWithConfig and launchAsync, giving
 * argument-free suspend and scope-based entry points.
 */
package usecase

import kotlinx.coroutines.CoroutineScope

abstract class ScopedFlowUseCase<ReturnType>: UseCase<Unit, ReturnType>(){

    suspend fun runSuspend(
        config: Options.Builder<ReturnType>.() -> Unit
    ) {
        executeWithConfig(
            arg = Unit, // Passing Unit as the argument
            config = config
        )
    }

    fun launchWithConfig(
        scope: CoroutineScope,
        config: Options.Builder<ReturnType>.() -> Unit
    ) {
        launchAsync(
            scope = scope,
            arg = Unit,
            config = config
        )
    }
}
