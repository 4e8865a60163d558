/*
 * Resolves every root-scope definition that the started application registered in Koin and
 * collects each failure by name. Each resolution gets both a SavedStateHandle and WorkerParameters
 * as parameters, covering what navigation and WorkManager hand in.
 */
package start

import androidx.lifecycle.SavedStateHandle
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Every definition of the modules the application starts resolves, with what its callers (navigation, WorkManager) hand in. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @get:Rule
    val app = AppRule()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        app.settle()
        val koin = GlobalContext.get()
        // Runs each task on the calling thread, so the worker plumbing below needs no background
        // thread.
        val direct = Executor { it.run() }
        // Built by hand with empty input data and tags and zero attempt and generation counts. The
        // progress and foreground updaters return futures that are never set.
        val workerParameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // distinct is needed because several registry entries can share one definition. Only
        // root-scope definitions are tried. Each failure is reported with its innermost cause,
        // found by following cause links to the last one.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(SavedStateHandle(), workerParameters) } }
                    .exceptionOrNull()?.let { "$definition: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        // Comparing against an empty string prints every broken definition at once when the test
        // fails.
        assertEquals("", failures.joinToString("\n"))
    }
}
