/*
 * Plain Throwable whose fixed message reports that no auth token arrived.
 */
package app.auth.errors

class NoAuthTokenException: Throwable("No auth token received!")
