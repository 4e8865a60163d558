/*
 * Acts as a function returning LogReporter.create(), so it can serve as a lazy initializer.
 */
package logging2

import reporting.LogReporter

internal object LogSinkProvider : () -> LogReporter {
    override fun invoke() = LogReporter.create()
}
