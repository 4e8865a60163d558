package app.di10

import kotlinx.coroutines.CoroutineScope

/**
 * A class that acts as a coroutine scope by delegating to the given scope.
 */
class ScopedCoroutineScope(
    scope: CoroutineScope,
) : CoroutineScope by scope
