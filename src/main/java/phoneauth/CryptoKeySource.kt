package phoneauth

import auth.AuthMode
import auth.CollectBankIdResult
import auth.LogInRequest
import auth.SignUp
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * BankID log-in and sign-up through the backend: start an order, collect it, then sign up or log in
 * with its signature.
 */
interface CryptoKeySource {
    /**
     * Starts an order; its QR codes are signed with HMAC-SHA256.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    suspend fun initBankId(): AuthMode

    suspend fun signUpViaBankIdSignature(request: SignUp)

    suspend fun collectBankId(): CollectBankIdResult

    suspend fun logInViaBankIdSignature(request: LogInRequest)
}
