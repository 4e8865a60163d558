package phoneauth

import auth.AuthMode
import auth.CryptoKey
import auth.SignUp
import dr.DeviceRegistration
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * An operational interface for creating and retrieving keys.
 */
interface CryptoKeySource {
    /**
     * Create a new key.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    suspend fun generateKeyPair(): AuthMode

    /**
     * Persist keys.
     */
    suspend fun storeKey(signUp: SignUp)

    /**
     * Load keys.
     */
    suspend fun loadKey(): CryptoKey?

    suspend fun registerDevice(deviceRegistration: DeviceRegistration)
}
