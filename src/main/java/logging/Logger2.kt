/*
 * Base logger whose configured level filters messages by ordinal.
 */
package logging

abstract class Logger2(val level: LogLevel2) {
    /**
     * WARNING enables ERROR (2 <= 3) but not INFO (2 <= 1).
     */
    fun isEnabled(checkLevel: LogLevel2): Boolean {
        return this.level.ordinal <= checkLevel.ordinal
    }

    abstract fun log(level: LogLevel2, msg: String)
}
