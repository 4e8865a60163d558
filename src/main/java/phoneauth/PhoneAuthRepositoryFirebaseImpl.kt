/*
 * Runs phone-number authentication against Firebase and keeps the backend's current user in step
 * with it. The usual order is fetchPhoneNumber, which sends the SMS and stores the verification id
 * and resend token, then verifyPhoneNumber, which builds a credential from that id and the code,
 * then signUp or logIn, which call the backend and push the returned user to CurrentUserStore. The
 * mutable fields are shared across those calls. After each Firebase change, refreshUserState
 * copies the signed-in user's email and phone number into two StateFlows.
 */
package phoneauth

import auth.AuthApiService
import app.phoneauth.PhoneAuthInit
import app.phoneauth.PhoneSignUp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import app.auth.errors.AccountAlreadyExistsError
import app.auth.errors.AccountDoesNotExistError
import app.auth.errors.InvalidPhoneNumberError
import app.auth.errors.PhoneProviderAlreadyLinkedError
import app.auth.errors.ReauthenticationNeededError
import app.auth.errors.UserAlreadyExistsException
import app.auth.errors.VerificationCodeError
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import mapper.toCurrentUser
import app.auth2.PhoneSignUpApi
import retrofit2.HttpException
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpRequest
import timber.log.Timber

internal class PhoneAuthRepositoryFirebaseImpl(
    private val phoneAuthApi: PhoneSignUpApi,
    private val userDataApi: AuthApiService,
    private val authEventSink: CurrentUserStore
) : PhoneAuthRepository {
    //Phone number auth
    private var verificationId: String? = null
    /**
     * Set at the start of fetchPhoneNumber and only read afterwards, through
     * phoneNumberFromFirebaseUser for log messages.
     */
    private var phoneNumber: String? = null
    /**
     * Holds the resend token from the latest onCodeSent. The next fetchPhoneNumber passes it to
     * the options builder and then clears it, so each token is used at most once.
     */
    private var forceResendToken: ForceResendingToken? = null
    private val emailState = MutableStateFlow("")
    private val phoneState = MutableStateFlow("")
    /**
     * Created on first access, which the init block triggers at construction. It registers the
     * listener once, so every later Firebase auth-state change refreshes the two StateFlows.
     */
    private val firebaseAuth: FirebaseAuth by lazy {
        val auth = FirebaseAuth.getInstance()
        auth.useAppLanguage()
        auth.addAuthStateListener {
            Timber.i("Firebase auth state did change.")
            refreshUserState()
        }
        auth
    }
    private val phoneNumberFlow = phoneState.asStateFlow()
    private val emailFlow = emailState.asStateFlow()
    /**
     * Falls back to the current email flow value when no phone number has been entered yet. It is
     * only used in log output.
     */
    private val phoneNumberFromFirebaseUser: String
        get() = phoneNumber ?: emailFlow.value

    init {
        refreshUserState()
    }

    override suspend fun signUp(phoneSignUp: PhoneSignUp) = withContext(Dispatchers.IO) {
        signUpWithConsents(phoneSignUp = phoneSignUp)
    }

    private suspend fun signUpWithConsents(phoneSignUp: PhoneSignUp) {
        Timber.i("Will attempt to sign up - %s", phoneSignUp)
        try {
            // If no Firebase user is signed in, the safe calls skip the update and sign-up
            // continues with the backend request.
            firebaseAuth.currentUser?.updateEmail(phoneSignUp.email)?.await()
            Timber.d("Did update email to %s on firebase user.", phoneSignUp.email)
        } catch (e: FirebaseAuthRecentLoginRequiredException) {
            Timber.e(
                e,
                "Failed update email to %s on firebase user - re authentication required.",
                phoneSignUp.email
            )
            // Maps Firebase's recent-login requirement to a domain error so callers can ask the
            // user to authenticate again. Any other failure is rethrown unchanged.
            throw ReauthenticationNeededError()
        } catch (t: Throwable) {
            Timber.e(t, "Failed update email to %s on firebase user.", phoneSignUp.email)
            throw t
        }
        refreshUserState()
        val body = PhoneSignUpRequest(
            email = phoneSignUp.email,
            msisdn = phoneSignUp.phone,
            consents = PhoneSignUpRequest.ConsentsEntity(
                marketing = phoneSignUp.consents.marketing,
                user = PhoneSignUpRequest.ConsentEntity(
                    termsAndConditions = phoneSignUp.consents.user.termsAndConditions,
                    privacyPolicyConsent = phoneSignUp.consents.user.privacyPolicy
                )
            ),
            migrationNeeded = phoneSignUp.migrationNeeded,
            migratedMobileProfileId = phoneSignUp.migrationMobileProfileId
        )
        val response = phoneAuthApi.signUpWithPhone(body)
        // Checks the conflict status before the body, so 409 becomes UserAlreadyExistsException.
        // Any other response without a body, such as a non-2xx status under Retrofit, becomes an
        // HttpException.
        if (response.code() == 409) throw UserAlreadyExistsException()
        val dto = response.body() ?: throw HttpException(response)
        val user = dto.customerEntity.toCurrentUser("", "")
        authEventSink.dispatch(CurrentUserStore.Event.Update(user))
    }

    /**
     * Exposes the flow built from the Firebase user's email.
     */
    override val authStateFlow: StateFlow<String?>
        get() = emailFlow

    /**
     * Exposes the flow built from the Firebase user's phone number.
     */
    override val currentUserFlow: StateFlow<String?>
        get() = phoneNumberFlow

    override suspend fun verifyPhoneNumber(verificationCode: String, forceResend: Boolean): String {
        // Only logs a warning here. A missing id still produces a credential, and Firebase rejects
        // it at the sign-in or link step.
        if (verificationId.isNullOrBlank()) {
            Timber.w("signUpViaPhone currentPhoneSignUpToken is null or blank!")
        }
        val credential = PhoneAuthCredential(verificationId ?: "", verificationCode, null, null, true)
        val currentUser = firebaseAuth.currentUser
        // With nobody signed in, the credential signs in directly. Otherwise it is linked to the
        // current user, and if that user already has a phone provider, linking falls back to
        // signing in.
        val outcome = if (currentUser == null) {
            signInWithCredential(credential)
        } else {
            try {
                linkCredential(currentUser, credential)
            } catch (e: PhoneProviderAlreadyLinkedError) {
                Timber.i(e, "Account already linked. Will attempt sign in instead.")
                signInWithCredential(credential)
            }
        }
        refreshUserState()
        // The backend existence check runs only when the caller passes forceResend and Firebase
        // reported an existing user. That check may dispatch the user and throw
        // AccountAlreadyExistsError, which ends this call.
        if (forceResend && outcome == PhoneAuthOutcome.EXISTING) {
            handlePossibleLogInForExistingUser()
        }

        // Returns the signed-in uid, or a fixed placeholder string when Firebase has no current
        // user.
        return firebaseAuth.currentUser
            ?.uid ?: "<MISSING_USER>"
    }

    override suspend fun logIn() {
        Timber.d("logInViaPhone")
        doLogIn()
    }

    private suspend fun doLogIn() {
        val response = try {
            userDataApi.getUserData()
        } catch (e: HttpException) {
            // A 404 means Firebase authenticated the user but the backend has no account. The
            // Firebase session is kept so sign-up can continue.
            if (e.code() == 404) {
                throw AccountDoesNotExistError(null)
            } else {
                // For any other HTTP failure, the Firebase session is dropped before the error is
                // rethrown. A failed sign-out is only logged so that it does not hide the original
                // HttpException. Non-HTTP exceptions skip all of this.
                try {
                    Timber.w("Will sign out from firebase due to an error.")
                    firebaseAuth.signOut()
                    Timber.w("Did sign out from firebase due to an error.")
                    refreshUserState()
                } catch (t: Throwable) {
                    Timber.i(t, "Failed to sign out from firebase due to an error.")
                }
            }
            throw e
        }
        val user = response.customerEntity.toCurrentUser("", "")
        authEventSink.dispatch(CurrentUserStore.Event.Update(user))
    }

    override suspend fun fetchPhoneNumber(phoneAuthInit: PhoneAuthInit): String =
        suspendCancellableCoroutine { cont ->

            phoneNumber = phoneAuthInit.phoneNumber
            val auth = firebaseAuth
            val activity = phoneAuthInit.activityProvider()
            val force = forceResendToken

            val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeSent(
                    token: String,
                    forceResendToken: ForceResendingToken
                ) {
                    super.onCodeSent(token, forceResendToken)
                    // The object's own parameter shadows the field, so the outer instance is named
                    // explicitly.
                    this@PhoneAuthRepositoryFirebaseImpl.forceResendToken = forceResendToken
                    Timber.d("onCodeSent forceResend=%s", forceResendToken)
                    // Stores the verification id that verifyPhoneNumber combines with the user's
                    // SMS code. The same id is returned to the caller.
                    verificationId = token
                    cont.resume(token)
                }

                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    Timber.d("onVerificationCompleted: %s", credential)
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    Timber.e(e, "onVerificationFailed: %s", phoneNumberFromFirebaseUser)
                    // Invalid credentials at this stage mean Firebase rejected the number, so they
                    // are reported as InvalidPhoneNumberError.
                    if (e is FirebaseAuthInvalidCredentialsException) {
                        cont.resumeWithException(
                            InvalidPhoneNumberError(e)
                        )
                    } else {
                        cont.resumeWithException(e)
                    }
                }
            }
            val futureOptions = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(phoneAuthInit.phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .apply { if (activity != null) setActivity(activity) }
                .setCallbacks(callbacks)
                .apply { if (force != null) setForceResendingToken(force) }
                .build()
            forceResendToken = null
            PhoneAuthProvider.verifyPhoneNumber(futureOptions)
        }

    /**
     * The backend's answer decides the outcome. A user in the response means the account exists:
     * it is dispatched and the sign-up is aborted with AccountAlreadyExistsError. That error is
     * not an HttpException, so it leaves this method. A 404 means no account, and the method
     * returns normally so sign-up continues. Other HTTP errors are logged and also let sign-up
     * continue.
     */
    private suspend fun handlePossibleLogInForExistingUser() {
        Timber.i("Attempted to sign up an existing firebase user. Will try to log in.")
        try {
            val response = userDataApi.getUserData()
            val user = response.customerEntity.toCurrentUser("", "")
            authEventSink.dispatch(CurrentUserStore.Event.Update(user))
            Timber.i("Did log in user - aborting signup.")
            throw AccountAlreadyExistsError()
        } catch (e: HttpException) {
            if (e.code() == 404) {
                Timber.i("Backend did not return user. Resuming signup flow.")
            } else {
                Timber.w(
                    e,
                    "Backend returned error response. Cannot determine user existence."
                )
            }
        }
    }

    private suspend fun linkCredential(
        firebaseUser: FirebaseUser,
        credential: PhoneAuthCredential
    ): PhoneAuthOutcome =
        try {
            Timber.i("Will attempt to link user %s to phone number %s.", firebaseUser.uid, phoneNumberFromFirebaseUser)

            val authResult = firebaseUser.linkWithCredential(credential)
                .await()

            Timber.i("Did link user %s to phone number %s.", firebaseUser.uid, phoneNumberFromFirebaseUser)

            val additionalUserInfo = authResult.additionalUserInfo
            // Only an explicit isNewUser of true counts as NEW. Missing additional info is treated
            // as EXISTING.
            when {
                additionalUserInfo?.isNewUser == true -> PhoneAuthOutcome.NEW

                else -> PhoneAuthOutcome.EXISTING
            }
        } catch (e: FirebaseAuthInvalidCredentialsException) {
            Timber.w("Phone auth error - invalid verification code!")
            throw VerificationCodeError(e)
        } catch (e: FirebaseException) {
            // The already-linked case is recognised only by this text in the exception message.
            // verifyPhoneNumber catches PhoneProviderAlreadyLinkedError and signs in instead.
            if (e.message?.contains("already been linked") == true) {
                Timber.i(e, "Already linked with this provider!")
                throw PhoneProviderAlreadyLinkedError()
            } else throw e
        }

    private suspend fun signInWithCredential(
        credential: PhoneAuthCredential
    ): PhoneAuthOutcome = try {
        Timber.i("Will attempt to log in with phone number %s.", phoneNumberFromFirebaseUser)

        val authResult = firebaseAuth.signInWithCredential(credential)
            .await()

        Timber.i("Did sign in with phone number %s.", phoneNumberFromFirebaseUser)

        // The outcome follows the same rule as linkCredential: NEW only when Firebase explicitly
        // flags a new user.
        when {
            authResult.additionalUserInfo?.isNewUser == true -> {
                PhoneAuthOutcome.NEW
            }

            else -> PhoneAuthOutcome.EXISTING
        }
    } catch (e: FirebaseAuthInvalidCredentialsException) {
        Timber.w("Phone auth error - invalid verification code!")
        throw VerificationCodeError(e)
    }

    private fun refreshUserState() {
        // With no signed-in user, or a null field, each flow is set to an empty string rather than
        // null.
        emailState.update { firebaseAuth.currentUser?.email ?: "" }
        phoneState.update { firebaseAuth.currentUser?.phoneNumber ?: "" }
    }
}
