package stations

/**
 * The error is dropped without logging, and stations keeps its last value.
 */
fun IgnoreErrorHandler2(): (Throwable) -> Unit =
    {
        // Errors are ignored.
    }
