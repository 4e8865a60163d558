package app.ui.content

import wm.LicensePlateValidator

/**
 * As a data class, equality compares both the validator and the sample.
 */
data class OmniTextInputValidator(
    val regex: LicensePlateValidator,
    val validSample: String
)
