// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which is not served
// here. Only the members the app calls: an in-memory phone sign-in that turns a verified code into
// a signed-in user, id tokens with claims, auth state listeners and the auth exceptions. Results
// come back as already-completed Tasks. Codes are sent and checked by the backend stand-in
// (Backend.sendCode/verifyCode; a test reads the code in Backend.codesSent), and the token it
// issues for the phone is the user's id token. As the real service, an email update is refused
// (FirebaseAuthRecentLoginRequiredException) when the user's last sign-in is older than
// recentLoginLimit; a test may shorten it.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import backend.Backend
import backend.HttpError
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.time.Duration
import java.time.Instant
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

    /** How long after a sign-in the service still takes an email update. */
    var recentLoginLimit: Duration = Duration.ofMinutes(5)

    fun useAppLanguage() {
        languageCode = java.util.Locale.getDefault().language
    }

    /** Like the real SDK, a listener is called once when added, then on every sign-in or out. */
    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners += listener }
        // The first call comes later on the main thread, not inside this call.
        Handler(Looper.getMainLooper()).post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners -= listener }
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val (phone, token) = (credential as? PhoneAuthCredential)?.let { phoneFor(it) }
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."))
        val known = usersByPhone[phone]
        val user = known ?: FirebaseUser(this, UUID.randomUUID().toString(), phone).also { usersByPhone[phone] = it }
        user.idToken = token
        user.lastSignIn = Instant.now()
        setUser(user)
        return Tasks.forResult(AuthResult(AdditionalUserInfo(isNewUser = known == null)))
    }

    fun signOut() = setUser(null)

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        if (user.phoneNumber != null) {
            return Tasks.forException(FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."))
        }
        val (phone, token) = (credential as? PhoneAuthCredential)?.let { phoneFor(it) }
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."))
        user.phoneNumber = phone
        user.idToken = token
        usersByPhone[phone] = user
        return Tasks.forResult(AuthResult(AdditionalUserInfo(isNewUser = false)))
    }

    internal fun remove(user: FirebaseUser) {
        usersByPhone.values.remove(user)
        if (currentUser == user) setUser(null)
    }

    /** The phone number the code was sent to and the backend's token for it, when the code is right. */
    private fun phoneFor(credential: PhoneAuthCredential): Pair<String, String>? =
        Backend.verifyCode(credential.verificationId, credential.smsCode)?.let { Backend.sessions.getValue(it) to it }

    private fun setUser(user: FirebaseUser?) {
        currentUser = user
        synchronized(listeners) { listeners.toList() }.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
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
    internal var idToken: String? = null
    internal var lastSignIn: Instant = Instant.now()

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult(idToken, claims.toMap()))

    fun updateEmail(email: String): Task<Void> {
        if (lastSignIn.plus(auth.recentLoginLimit).isBefore(Instant.now())) {
            return Tasks.forException(FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN",
                "This operation is sensitive and requires recent authentication. Log in again before retrying this request."))
        }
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

    /** Sends a code through the backend stand-in. A number that is not +digits fails. */
    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val verificationId = try {
            Backend.sendCode(options.phoneNumber.replace(" ", ""))
        } catch (e: HttpError) {
            options.callbacks.onVerificationFailed(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The phone number is invalid."),
            )
            return
        }
        options.callbacks.onCodeSent(verificationId, ForceResendingToken())
    }
}
