/*
 * Plain Throwable with a fixed user-exists message and an explicitly null cause.
 */
package app.auth.errors

class UserAlreadyExistsException() : Throwable(message = "User already exists!", cause = null)
