// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which is not served
// here. Only the members the app calls: an in-memory phone sign-in that turns a verified code into
// a signed-in user, id tokens with claims, auth state listeners and the auth exceptions. Results
// come back as already-completed Tasks.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = mutableListOf<AuthStateListener>()
    private val usersByPhone = mutableMapOf<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    var languageCode: String? = null

    fun useAppLanguage() {
        languageCode = java.util.Locale.getDefault().language
    }

    /** Like the real SDK, a listener is called once when added, then on every sign-in or out. */
    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners += listener }
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners -= listener }
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val phone = (credential as? PhoneAuthCredential)?.let { phoneFor(it) }
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."))
        val known = usersByPhone[phone]
        val user = known ?: FirebaseUser(this, UUID.randomUUID().toString(), phone).also { usersByPhone[phone] = it }
        setUser(user)
        return Tasks.forResult(AuthResult(AdditionalUserInfo(isNewUser = known == null)))
    }

    fun signOut() = setUser(null)

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        val phone = (credential as? PhoneAuthCredential)?.let { phoneFor(it) }
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."))
        if (user.phoneNumber != null) {
            return Tasks.forException(FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."))
        }
        user.phoneNumber = phone
        usersByPhone[phone] = user
        return Tasks.forResult(AuthResult(AdditionalUserInfo(isNewUser = false)))
    }

    internal fun remove(user: FirebaseUser) {
        usersByPhone.values.remove(user)
        if (currentUser == user) setUser(null)
    }

    internal val pendingVerifications = mutableMapOf<String, String>()

    /** The phone number a verification was sent to, when the code is six digits. */
    private fun phoneFor(credential: PhoneAuthCredential): String? =
        pendingVerifications[credential.verificationId]
            ?.takeIf { credential.smsCode.length == 6 && credential.smsCode.all(Char::isDigit) }

    private fun setUser(user: FirebaseUser?) {
        currentUser = user
        synchronized(listeners) { listeners.toList() }.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    phoneNumber: String?,
) {
    var phoneNumber: String? = phoneNumber
        internal set
    var email: String? = null
        private set
    private val claims = mutableMapOf<String, Any>()

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("token-$uid", claims.toMap()))

    fun updateEmail(email: String): Task<Void> {
        this.email = email
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        auth.remove(this)
        return Tasks.forResult(null)
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(this, credential)
}

class GetTokenResult(val token: String?, val claims: Map<String, Any>)

class AdditionalUserInfo(val isNewUser: Boolean)

class AuthResult(val additionalUserInfo: AdditionalUserInfo?)

abstract class AuthCredential

class PhoneAuthCredential(
    val verificationId: String,
    val smsCode: String,
    val phoneNumber: String?,
    val temporaryProof: String?,
    val isForLinking: Boolean,
) : AuthCredential()

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

class PhoneAuthOptions private constructor(
    val auth: FirebaseAuth,
    val phoneNumber: String,
    val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this

        fun build() = PhoneAuthOptions(
            auth,
            checkNotNull(phoneNumber) { "A phone number is required" },
            checkNotNull(callbacks) { "Callbacks are required" },
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

object PhoneAuthProvider {
    class ForceResendingToken internal constructor()

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
    }

    /** "Sends" a code: any six digits verify it. A number that is not +digits fails. */
    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val number = options.phoneNumber.replace(" ", "")
        if (!Regex("\\+?\\d{6,15}").matches(number)) {
            options.callbacks.onVerificationFailed(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The phone number is invalid."),
            )
            return
        }
        val verificationId = UUID.randomUUID().toString()
        options.auth.pendingVerifications[verificationId] = number
        options.callbacks.onCodeSent(verificationId, ForceResendingToken())
    }
}
