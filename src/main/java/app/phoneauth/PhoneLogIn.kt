/*
 * Holds a single init token string as an immutable value type.
 */
package app.phoneauth

data class PhoneLogIn(
    val initToken: String
)
