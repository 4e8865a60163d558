/*
 * Turns a subclass's suspending flow factory into a collection whose lifecycle is reported through
 * callbacks set in a builder block. The suspend invoke builds Options from the builder and cancels
 * the collection held in job. It then creates the flow on Dispatchers.IO and launches its
 * collection in the caller's scope. The ViewModel overload only wraps that call in viewModelScope.
 * job is the shared state, so each call replaces the collection started by the previous one.
 */
package usecase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.CancellationException

abstract class FlowUseCase<in Arg: Any?, ReturnType> {

    class Options<T>(
        val coroutineContext: CoroutineContext,
        val onStart: () -> Unit,
        val onSuccess: (T) -> Unit,
        val onComplete: () -> Unit,
        val onError: (Throwable) -> Unit,
        val cancellable: Boolean,
    ) {
        class Builder<T> {
            var onStart: (() -> Unit)? = null
            var onSuccess: ((T) -> Unit)? = null
            var onComplete: (() -> Unit)? = null
            var onError: ((Throwable) -> Unit)? = null
            /**
             * Never reassigned, so every invoke cancels a still-active previous job.
             */
            val cancellable = true

            fun onError(onError: (Throwable) -> Unit) {
                this.onError = onError
            }
        }
    }

    protected var job: Job? = null

    abstract suspend fun createFlow(
        arg: Arg
    ): Flow<ReturnType>

    suspend fun invoke(
        scope: CoroutineScope,
        arg: Arg,
        config: Options.Builder<ReturnType>.() -> Unit
    ) {
        val builder = Options.Builder<ReturnType>().apply(config)
        // Unset callbacks fall back to no-ops, except onError, whose default logs and then
        // rethrows.
        val options = Options(
            coroutineContext = Dispatchers.IO,
            onStart = builder.onStart ?: NoOpAction,
            onSuccess = builder.onSuccess ?: NoOpConsumer,
            onComplete = builder.onComplete ?: NoOpRunnable,
            onError = builder.onError ?: UnhandledErrorLogger(this::class.java),
            cancellable = builder.cancellable,
        )
        if(builder.cancellable) {
            job?.takeIf { it.isActive }?.cancel()
        }
        // A failure while building the flow goes to onError on the caller's context and ends the
        // call, leaving job unchanged.
        val flow = try {
            withContext(options.coroutineContext) {
                createFlow(arg)
            }
        } catch(e: Throwable) {
            withContext(scope.coroutineContext) {
                options.onError(e)
            }
            return
        }
        // Upstream runs on IO through flowOn, while the callbacks run on the scope's dispatcher. A
        // null cause means onComplete, and any other non-cancellation cause means onError. The
        // empty catch then stops the failure from propagating further.
        job = flow
            .flowOn(options.coroutineContext)
            .onStart {
                options.onStart()
            }
            .onEach {
                options.onSuccess(it)
            }
            .onCompletion { cause ->
                // A cancelled collection reports neither completion nor error
                if(cause !is CancellationException) {
                    if(cause != null) {
                        options.onError(cause)
                    } else {
                        options.onComplete()
                    }
                }
            }
            .catch { }
            .launchIn(scope)
    }

    /**
     * Returns at once; the collection is a child of the launched coroutine in viewModelScope, so
     * it ends when the ViewModel is cleared.
     */
    fun invoke(
        viewModel: ViewModel,
        arg: Arg,
        config: Options.Builder<ReturnType>.() -> Unit
    ) {
        viewModel.viewModelScope.launch {
            invoke(this, arg, config)
        }
    }

}
