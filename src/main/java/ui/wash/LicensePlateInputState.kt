/*
 * Holds a license plate field's text and error message as Compose state, so composables that read
 * them recompose when they change. Every edit uppercases the input and resets the error to an
 * empty plain message. validate checks the whole value against the regex and sets either that
 * empty message or the invalid-number resource. The Saver stores the pattern, the value and
 * whether the error differs from the empty message, and on restore it runs validate again to
 * rebuild the message instead of saving it.
 */
package ui.wash

import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import dk.q8.mobileapp.R
import formatting.formatPlateNumber
import message.ErrorMessage

class LicensePlateInputState(private val validator: Regex) {
    /**
     * Builds the validator from the license_plate_regex string resource.
     */
    constructor(resources: Resources) : this(
        Regex(resources.getString(R.string.license_plate_regex))
    )

    private var valueState: String by mutableStateOf("")
    private var errorState: ErrorMessage by mutableStateOf<ErrorMessage>(ErrorMessage.PlainErrorMessage(""))

    /**
     * Resets only the error; the value is kept.
     */
    fun clear() {
        errorState = ErrorMessage.PlainErrorMessage("")
    }

    var value: String
        get() {
            return valueState
        }
        set(value) {
            valueState = value
        }

    var error: ErrorMessage
        get() {
            return errorState
        }
        set(value) {
            errorState = value
        }

    /** The value as shown, grouped as AB 12 345. */
    fun format(): String = formatPlateNumber(AnnotatedString(value)).text.text

    fun validate(): Boolean {
        // matches needs the entire value to fit, so with a pattern like [A-Z]{2}\d{3}, "AB123"
        // passes but "AB1234" fails.
        val isValid = validator.matches(input = value)
        if (isValid) {
            clear()
        } else {
            error = ErrorMessage.ResourceText(R.string.wash_setup_license_plate_error_invalid_number)
        }
        return isValid
    }

    fun onValueChange(inputValue: String) {
        // Uses the current locale, so "ab12c" becomes "AB12C"; any earlier error is dropped until
        // validate runs again.
        value = inputValue.toUpperCase(Locale.current)
        error = ErrorMessage.PlainErrorMessage("")
    }

    companion object {
        /**
         * Restore throws if the pattern is missing, and an absent value becomes empty.
         */
        val Saver: Saver<LicensePlateInputState, *> = mapSaver(
            restore = { map ->
                val validatorPattern = map["pattern"]?.let { it.toString() }
                    ?: throw IllegalStateException("Failed to restore pattern!")

                val stateToRestore = LicensePlateInputState(
                    Regex(validatorPattern)
                )

                stateToRestore.value = map["value"]?.let { it.toString() } ?: ""

                if (map["hasError"] == true) {
                    // Validating the restored value brings back the invalid-number message without
                    // storing it.
                    stateToRestore.validate()
                }
                stateToRestore
            },
            save = {
                mapOf(
                    "pattern" to it.validator.pattern,
                    "value" to it.value,
                    "hasError" to (it.error != ErrorMessage.PlainErrorMessage(""))
                )
            },
        )
    }
}
