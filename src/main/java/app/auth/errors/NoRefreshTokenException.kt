/*
 * Plain Throwable whose fixed message reports that no refresh token arrived.
 */
package app.auth.errors

class NoRefreshTokenException: Throwable("No refresh token received!")
