/*
 * Exception type with no message or cause, thrown and caught as a signal.
 */
package logging2

class MissingLogsException : Exception()
