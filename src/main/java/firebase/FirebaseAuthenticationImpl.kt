/*
 * Adapts the FirebaseAuth singleton to MigrationSource. It decides whether a migration is offered
 * from the current user's ID token claims, waits for an auth state callback, updates the user's
 * email, and signs out or deletes the user. Every member reaches Firebase through the lazily
 * created auth property. Several methods wrap suspending Firebase tasks in runBlocking, so their
 * callers wait until those tasks finish.
 */
package firebase

import app.auth.errors.ReauthenticationNeededError
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.AppLogger
import migration.MigrationSource
import kotlin.coroutines.resume

class FirebaseAuthenticationImpl : MigrationSource {

	/**
	 * The instance is fetched and set to the app language once, on first access to auth.
	 */
	private val authLazy = lazy { FirebaseAuth.getInstance().apply { useAppLanguage() } }
	val auth: FirebaseAuth
		get() = authLazy.value

	/**
	 * Returns false when there is no signed-in user or when the cached token carries a "migrated"
	 * claim; otherwise it checks a force-refreshed token so a claim added on the server is seen
	 * before true is returned.
	 */
	private suspend fun isMigrationAvailableInternal(): Boolean {
		val tokenResult = auth.currentUser?.let { user ->
				user.getIdToken(false).await()
			}
		if(tokenResult == null) {
			AppLogger.debug("isMigrationAvailableInternal(): firebase token is null - migration not available!")
			return false
		}
		AppLogger.debug("Firebase user claims: %s", tokenResult.claims)
		// Already migrated users are not offered a migration
		if(tokenResult.claims.containsKey("migrated")) {
			AppLogger.debug("isMigrationAvailableInternal(): claims already contain migration key - migration not available!")
			return false
		}
		// Check again with a force-refreshed token
		val newTokenResult = auth.currentUser?.let { user ->
				user.getIdToken(true).await()
			}
		AppLogger.debug("Firebase user claims after refresh: %s", newTokenResult?.claims)
		// If the user signed out between the two checks, newTokenResult is null, this comparison
		// is false and the method returns true.
		if(newTokenResult?.claims?.containsKey("migrated") == true) {
			AppLogger.debug("isMigrationAvailableInternal(): claims after refresh already contain migration key - migration not available.")
			return false
		}
		return true
	}

	override suspend fun collectData() {
		withContext(Dispatchers.Main) {
			AppLogger.debug("Will suspend for AuthStateListener.")
			// Suspends on the main thread until the listener's first callback; the listener then
			// resumes the coroutine and unregisters itself.
			suspendCancellableCoroutine<Unit> { cont ->
				var authStateListener: FirebaseAuth.AuthStateListener? = null
				val listener = FirebaseAuth.AuthStateListener { auth ->
					AppLogger.debug("AuthStateListener callback called!")
					cont.resume(Unit)
					authStateListener?.let {
						auth.removeAuthStateListener(it)
					}
					authStateListener = null
				}
				// Assigned after construction so the lambda can reach and remove its own listener.
				authStateListener = listener

				this@FirebaseAuthenticationImpl.auth.addAuthStateListener(listener)

				// Unregisters the listener if the coroutine is cancelled before the first
				// callback.
				cont.invokeOnCancellation {
					authStateListener?.let {
						this@FirebaseAuthenticationImpl.auth.removeAuthStateListener(it)
					}
				}
			}
		}
	}

	override fun setFirebaseUserId(email: String) {
		val firebaseUser = auth.currentUser
		if(firebaseUser == null) {
			AppLogger.warn("Won't update email in Firebase due to no user!")
			return
		}
		try {
			// Blocks the caller on an IO thread until Firebase finishes the email update.
			runBlocking(Dispatchers.IO) {
				val t = firebaseUser.updateEmail(email)
				t.await()
			}
			AppLogger.info("Did update email of firebase user to %s", email)
		} catch(exc: FirebaseAuthRecentLoginRequiredException) {
			AppLogger.warn("Cannot update email of firebase user - re-authentication needed!")
			// Firebase's recent-login failure is turned into ReauthenticationNeededError, so
			// callers can ask the user to sign in again.
			throw ReauthenticationNeededError()
		} catch(exc: Throwable) {
			AppLogger.error(exc, "Failed to update email of firebase user to %s", email)
			// Any other failure is logged with the email and rethrown unchanged.
			throw exc
		}
	}

	override fun getFirebaseUserId(): String? {
		val firebaseUser = auth.currentUser
		return firebaseUser?.uid
	}

	override fun clearMigrationData() {
		AppLogger.info("FirebaseAuthenticationImpl init.")
		var authStateListener: FirebaseAuth.AuthStateListener? = null
		// Removes itself on its first callback and does nothing else.
		val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
			authStateListener?.let {
				firebaseAuth.removeAuthStateListener(it)
			}
			authStateListener = null
		}
		authStateListener = listener
		auth.addAuthStateListener(listener)
	}

	/**
	 * Blocks the calling thread until both token checks finish.
	 */
	override fun isMigrationAvailable(): Boolean =
		runBlocking {
			isMigrationAvailableInternal()
		}

	override fun logOut() {
		auth.signOut()
	}

	override fun logOutFirebase() {
		// Deletes the current Firebase user and waits for the delete to finish; with no user it
		// does nothing.
		runBlocking(Dispatchers.IO) {
			val current = auth.currentUser
			current?.delete()?.await()
		}
	}
}
