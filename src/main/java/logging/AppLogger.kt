package logging

import timber.log.Timber

/**
 * The app's logging facade: every call goes to the trees planted in Timber. logger, Logger and
 * Logger2 name the same facade.
 */
object AppLogger {
    val logger: AppLogger get() = this
    @get:JvmName("getLoggerFacade")
    val Logger: AppLogger get() = this
    val Logger2: AppLogger get() = this

    /** Base of the app's log sinks; plant one with Timber.plant. */
    abstract class Tree : Timber.Tree()

    /** Tags the next entry only. */
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun w(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    fun logError(message: String) = Timber.e(message)
    fun logException(message: String) = Timber.e(message)
}

/** The same facade under its short name. */
typealias Logger = AppLogger
