/*
 * An empty Throwable subclass with no message or cause; callers can only tell it apart by its
 * type.
 */
package app.error2

class AppException : Throwable()
