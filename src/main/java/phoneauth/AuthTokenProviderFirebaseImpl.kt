/*
 * Supplies the signed-in Firebase user's ID token as the session's auth token, blocking the caller
 * until Firebase's asynchronous token task finishes. There is no refresh token, and clear does
 * nothing.
 */
package phoneauth

import com.google.firebase.auth.FirebaseAuth
import network.SessionStore
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class AuthTokenProviderFirebaseImpl : SessionStore {

    override fun clear() {
    }

    override fun getRefreshToken(): String? {
        return null
    }

    override fun getAuthToken(): String? {
        // Returns null when no Firebase user is signed in; passing false to getIdToken allows a
        // cached token instead of forcing a refresh.
        FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->

            firebaseUser.getIdToken(false)?.let { task ->
                // Blocks the caller until the Firebase token task completes
                return runBlocking {
                    suspendCancellableCoroutine { continuation ->
                        task.addOnCanceledListener { continuation.cancel() }
                        task.addOnSuccessListener { result ->
                            continuation.resume(result.token)
                        }
                        // A failed task rethrows its exception from getAuthToken, and a cancelled
                        // task throws CancellationException.
                        task.addOnFailureListener { exception ->
                            continuation.resumeWithException(exception)
                        }
                    }
                }
            }
        } ?: return null
    }

}
