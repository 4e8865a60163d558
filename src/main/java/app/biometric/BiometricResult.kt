package app.biometric

/** How a biometric prompt ended. */
sealed class BiometricResult {
    data object Success : BiometricResult()
    data class Failure(val exception: BiometricException) : BiometricResult()
}
