/*
 * Checks an email against a regex and a 100-character limit, logging each rejected value as a
 * warning.
 */
package validation

import logging.AppLogger

object EmailValidation {
  private val emailPattern =
    Regex("^([0-9a-zA-Z]([-.](?=[0-9a-zA-Z])|\\w)*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,64})\$")

  fun isValidEmail(email: String): Boolean {
    val valid = emailPattern.matches(email) && email.length <= 100

    if (!valid) {
      AppLogger.w(
        "User provided invalid email: %s",
        email,
      )
    }

    return valid
  }
}
