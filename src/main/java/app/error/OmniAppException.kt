/*
 * Unchecked application exception that carries no message or cause.
 */
package app.error

class OmniAppException : RuntimeException()
