/*
 * Logger at level NONE whose log discards every message it receives.
 */
package logging

class NoOpLogger : Logger2(LogLevel2.NONE) {
    override fun log(level: LogLevel2, msg: String) {
        // noop
    }
}
