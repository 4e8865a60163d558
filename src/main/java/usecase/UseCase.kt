/*
 * Runs a subclass's execute on Dispatchers.IO and reports the outcome through callbacks set with a
 * builder, filling in defaults for any left unset. invoke turns those callbacks into a suspending
 * return value, while launchAsync and invokeIn start the same path in a given scope. Before each
 * run, a still-active earlier Job is cancelled.
 */
package usecase

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class UseCase<Arg, ReturnType> {

    var job: Job? = null
    suspend operator fun invoke(arg: Arg): ReturnType {
        // Bridges the callbacks to a return value: await resumes with the result or rethrows the
        // failure.
        val result = CompletableDeferred<ReturnType>()
        executeWithConfig(arg) {
            onSuccess = {
                result.complete(it)
            }
            onError = {
                result.completeExceptionally(it)
            }
        }
        return result.await()
    }

    class Options<T>(
        val dispatcher: CoroutineDispatcher,
        val onStart: () -> Unit,
        val onSuccess: (T) -> Unit,
        val onError: (Throwable) -> Unit,
        retry: Boolean,
    ) {
        class Builder<T>() {
            /**
             * Always true, so executeWithConfig always checks for and cancels an active previous
             * job.
             */
            val retry = true
            var onStart: (() -> Unit)? = null
            var onSuccess: ((T) -> Unit)? = null
            var onError: ((Throwable) -> Unit)? = null

            fun onError(onError: (Throwable) -> Unit) {
                this.onError = onError
            }

        }
    }

    abstract suspend fun execute(arg: Arg): ReturnType

    suspend fun executeWithConfig(arg: Arg, config: Options.Builder<ReturnType>.() -> Unit) {
        val builder = Options.Builder<ReturnType>()
        builder.config()
        val useCaseClassName = this::class.java
        val options = Options(
            dispatcher = Dispatchers.IO,
            onStart = builder.onStart ?: EmptyAction,
            onSuccess = builder.onSuccess ?: EmptyConsumer,
            onError = builder.onError ?: {
                // With no onError configured, the failure is logged and rethrown wrapped, so it
                // propagates out of executeWithConfig.
                Timber.e(it, "Unhandled error in %s", useCaseClassName.name)
                throw RuntimeException("Unhandled error in ${useCaseClassName.name}", it)
            },
            retry = builder.retry
        )
        // Cancel a previous execution that is still running
        if (builder.retry) {
            if (job?.isActive == true) {
                job?.cancel()
            }
        }
        options.onStart()
        // Captured before switching to IO so the callbacks run back on the caller's context.
        val context = coroutineContext
        // withContext waits for the launched child, so this call suspends until the outcome has
        // been delivered.
        this.job = withContext(options.dispatcher) {
            launch {
                val res = kotlin.runCatching {
                    execute(arg)
                }
                // Deliver the outcome on the caller's context
                withContext(context) {
                    // onError returns Unit, which is non-null, so the elvis branch calls onSuccess
                    // only when there was no exception.
                    res.exceptionOrNull()?.let { options.onError(it) } ?: options.onSuccess(res.getOrThrow())
                }
            }
        }
    }

    /**
     * Starts executeWithConfig in scope and returns its Job; the default config sets no callbacks,
     * so a failure reaches the default onError.
     */
    fun launchAsync(
        scope: CoroutineScope,
        arg: Arg,
        config: Options.Builder<ReturnType>.() -> Unit = NoOpBuilderAction
    ) = scope.launch {
        executeWithConfig(arg, config)
    }
}

/**
 * Runs the use case in the given scope without waiting for it; failures go to the default
 * onError.
 */
fun <Arg, ReturnType> UseCase<Arg, ReturnType>.invokeIn(scope: CoroutineScope, params: Arg) {
    // The Job from launchAsync is discarded, so callers cannot cancel this run through it.
    launchAsync(scope, params)
}
