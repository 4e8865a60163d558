/*
 * Maps a throwable to a user-facing ErrorMessage. toErrorMessage unwraps one wrapper level, then
 * takes the first matching case in a fixed order, turning network, SSL, HTTP and Firebase failures
 * into string resources. Unrecognised errors are logged at debug level, and the caller's default
 * comes back. HTTP failures are decoded by parseErrorResponse with Jackson before the caller's
 * codeMapper sees them.
 */
package errors

import app.error.OmniAppException
import app.errors.CauseCarrier
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import dk.q8.mobileapp.R
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthException
import exceptions.MessageException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import message.ErrorMessage
import logging.AppLogger
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import retrofit2.HttpException

class ErrorMapper(private val objectMapper: ObjectMapper) {

  fun parseErrorResponse(exception: HttpException): ErrorResponse? =
    exception.response()
      ?.errorBody()
      ?.string()
      ?.let { body ->
        try {
          objectMapper.readValue(body, object : TypeReference<ErrorResponse>() {})
        } catch (throwable: Throwable) {
          // Parse failures are logged and give null, as does a missing response or error body.
          AppLogger.e(throwable, "Failed to parse error response!")
          null
        }
      }

  fun toErrorMessage(
    throwable: Throwable,
    defaultMessage: ErrorMessage?,
    codeMapper: (Int, ErrorResponse?) -> ErrorMessage?,
  ): ErrorMessage? {
    var error: Throwable? = throwable
    var message = defaultMessage

    // If the wrapper's cause is null, no case matches and the default is returned.
    if (error is CauseCarrier) {
      error = error.cause
    } else if (error is OmniAppException) {
      error = error.cause
    }

    when {
      // Has to come before the SSLException case, because SSLHandshakeException extends it; other
      // handshake messages get the general security text.
      error is SSLHandshakeException && error.message == "Pin verification failed" -> {
        message = ErrorMessage.ResourceText(R.string.error_ssl_issue)
      }

      error is MessageException -> {
        val cause = error.cause
        // The cause is mapped recursively with the current message as its default, and the result
        // is placed after this error's message, joined by a colon.
        message = if (cause != null && error.appendsCause()) {
          ErrorMessage.CompositeErrorMessage(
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

      error is HttpException -> {
        val body = parseErrorResponse(error)

        // Code and statusCode are concatenated without a separator: 404 with statusCode 12 gives
        // 40412, and with no body the text is just 404.
        message = codeMapper.invoke(error.code(), body)
          ?: ErrorMessage.ResourceText(R.string.error_code, "${error.code()}${body?.statusCode ?: ""}")
      }

      error is FirebaseNetworkException -> {
        message = ErrorMessage.ResourceText(R.string.error_url_unreachable)
      }

      error is FirebaseAuthException -> {
        // Unlisted codes are passed as the argument of the generic string.
        message = when (error.errorCode) {
          "ERROR_API_NOT_AVAILABLE" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_api_not_available)
          "ERROR_SESSION_EXPIRED" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_session_expired)
          "ERROR_EMAIL_ALREADY_IN_USE" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_email_already_in_use)
          "ERROR_TOO_MANY_REQUESTS" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_too_many_requests)
          "ERROR_RETRY_PHONE_AUTH" -> ErrorMessage.ResourceText(R.string.error_firebase_auth_retry_phone_auth)
          else -> ErrorMessage.ResourceText(R.string.error_firebase_auth_generic, error.errorCode)
        }
      }

      error is FirebaseTooManyRequestsException -> {
        message = ErrorMessage.ResourceText(R.string.error_firebase_auth_too_many_requests)
      }

      else -> {
        AppLogger.d("Unknown exception - %s.", error)
      }
    }

    return message
  }
}
