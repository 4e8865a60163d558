/*
 * Adapts FlowUseCase to flows that need no argument by always passing Unit. It offers a suspend
 * entry for a given scope and a ViewModel entry that launches it in viewModelScope.
 */
package usecase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class NoArgFlowUseCase<ReturnType>: FlowUseCase<Unit, ReturnType>(){

    suspend fun executeSuspend(
        scope: CoroutineScope,
        config: Options.Builder<ReturnType>.() -> Unit
    ) {
        invoke(
            scope = scope,
            arg = Unit, // Passing Unit as the argument
            config = config
        )
    }

    /**
     * Sits beside the base class's ViewModel overload, which also takes an argument.
     */
    fun invoke(
        viewModel: ViewModel,
        config: Options.Builder<ReturnType>.() -> Unit
    ) {
        viewModel.viewModelScope.launch {
            executeSuspend(
                scope = this,
                config = config
            )
        }
    }
}
