/*
 * Severity levels in rising order, with NONE highest; their ordinals drive Logger2's enable check.
 */
package logging

enum class LogLevel2 {
    DEBUG, INFO, WARNING, ERROR, NONE
}
