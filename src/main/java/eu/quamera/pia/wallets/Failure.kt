/*
 * Error case of Result; its Nothing value type fits any Result.
 */
package eu.quamera.pia.wallets

data class Failure<out E>(val error: E) : Result<Nothing, E>()
