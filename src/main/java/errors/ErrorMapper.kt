package errors

import app.error.OmniAppException
import app.errors.CauseCarrier
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import dk.q8.mobileapp.R
import ec.h_2
import ec.j_2
import exceptions.MessageException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import messages.ErrorMessage
import oc.i_2
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import retrofit.k

class ErrorMapper(private val objectMapper: ObjectMapper) {

  /**
   * Returns null when any step of the body chain is null, or when parsing fails. Parse failures
   * are logged, not thrown.
   */
  fun parseErrorResponse(exception: k): ErrorResponse? =
    exception.b
      ?.c
      ?.g()
      ?.let { body ->
        try {
          objectMapper.readValue(body, object : TypeReference<ErrorResponse>() {})
        } catch (throwable: Throwable) {
          vy.a_2.a.b(throwable, "Failed to parse error response!")
          null
        }
      }

  /**
   * Unmatched types, including a null cause after unwrapping, return defaultMessage.
   */
  fun toErrorMessage(
    throwable: Throwable,
    defaultMessage: ErrorMessage?,
    codeMapper: (Int, ErrorResponse?) -> ErrorMessage?,
  ): ErrorMessage? {
    var error: Throwable? = throwable
    var message = defaultMessage

    // Only one wrapper level is removed.
    if (error is CauseCarrier) {
      error = error.cause
    } else if (error is OmniAppException) {
      error = error.cause
    }

    when {
      // Must come before SSLException, its superclass, which would otherwise match first.
      error is SSLHandshakeException && error.message == "Pin verification failed" -> {
        message = ErrorMessage.ResourceText(R.string.error_ssl_issue)
      }

      error is MessageException -> {
        val cause = error.cause
        // Recurses on the cause. For example, "Payment failed" with a timeout cause becomes
        // "Payment failed: <timeout text>". The nested call falls back to the current message.
        message = if (cause != null && error.appendsCause()) {
          ErrorMessage.JoinedText(
            *arrayOf(error.errorMessage, toErrorMessage(cause, message, codeMapper)),
            separator = ": ",
          )
        } else {
          error.errorMessage
        }
      }

      error is UnknownHostException -> {
        message = ErrorMessage.ResourceText(R.string.error_url_unreachable)
      }

      error is SSLException -> {
        message = ErrorMessage.ResourceText(R.string.error_security_issue)
      }

      error is SocketTimeoutException -> {
        message = ErrorMessage.ResourceText(R.string.error_timeout)
      }

      error is k -> {
        val body = parseErrorResponse(error)

        // codeMapper takes priority. Otherwise error_code gets the code and statusCode
        // concatenated: code 404 with statusCode 12 gives "40412", and 404 with no body gives
        // "404".
        message = codeMapper.invoke(error.a, body)
          ?: ErrorMessage.ResourceText(R.string.error_code, "${error.a}${body?.statusCode ?: ""}")
      }

      error is h_2 -> {
        message = ErrorMessage.ResourceText(R.string.error_url_unreachable)
      }

      error is i_2 -> {
        // Unknown codes use the generic text carrying the raw code.
        message = when ((error as i_2).a) {
          "ERROR_API_NOT_AVAILABLE" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_api_not_available)
          "ERROR_SESSION_EXPIRED" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_session_expired)
          "ERROR_EMAIL_ALREADY_IN_USE" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_email_already_in_use)
          "ERROR_TOO_MANY_REQUESTS" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_too_many_requests)
          "ERROR_RETRY_PHONE_AUTH" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_retry_phone_auth)
          else -> ErrorMessage.ResourceText(R.string.error_firebase_auth_generic, (error as i_2).a)
        }
      }

      error is j_2 -> {
        message = ErrorMessage.ResourceText(R.string.error_firebase_auth_too_many_requests)
      }

      else -> {
        // Logged only. message stays defaultMessage.
        vy.a_2.a.a("Unknown exception - %s.", error)
      }
    }

    return message
  }
}
