// Stands in for the remote crash-report service the app's RemoteLogTree writes to: that SDK is not
// served here, so this keeps the log lines and reported throwables in memory.
package reporting

class LogReporter private constructor() {
    val lines = mutableListOf<String>()
    val reported = mutableListOf<Throwable>()

    fun log(message: String) {
        synchronized(lines) { lines += message }
    }

    fun report(throwable: Throwable) {
        synchronized(reported) { reported += throwable }
    }

    companion object {
        fun create() = LogReporter()
    }
}
