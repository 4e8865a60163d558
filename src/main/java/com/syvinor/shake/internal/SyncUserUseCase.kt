/*
 * Syncs the stored user with the backend. The sync is skipped when no user exists or the user is
 * already synced. Otherwise a background job updates a registered user, or registers a new one and
 * then connects chat and fetches tickets. Only the latest job is referenced, and a new call
 * cancels the previous one.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.utils.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SyncUserUseCase(
    private val userRepository: UserRepository,
    private val connectChatUseCase: ConnectChatUseCase,
    private val fetchTicketsUseCase: FetchTicketsUseCase,
) : UseCase<Unit, Unit>() {
    private var syncJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun invoke(params: Unit) {
        try {
            Logger2.logInfo("Syncing user...")

            val currentUser = userRepository.getUser()
            if (currentUser == null) {
                Logger2.logDebug("User not existing. Skipping sync.")
                return
            }

            val synced = currentUser.isSynced
            if (synced) {
                Logger2.logDebug("User already synced. Skipping sync.")
                return
            }

            // Any call that passes both checks cancels the earlier job before starting a new one.
            syncJob?.cancel()

            syncJob = scope.launch {
                try {
                    val isRegistered = userRepository.isRegistered()
                    if (isRegistered) {
                        userRepository.updateUser()
                        Logger2.logInfo("User updated.")
                    } else {
                        userRepository.registerUser()
                        Logger2.logInfo("User registered.")
                        // Chat connection and ticket fetching run only after a first registration,
                        // in this order. They are skipped if registerUser throws.
                        connectChatUseCase()
                        fetchTicketsUseCase()
                    }
                } catch (e: Exception) {
                    Logger2.logError("Failed to sync user.", e)
                }
            }
        } catch (e: Exception) {
            // This catch covers only the synchronous checks; errors inside the launched job are
            // logged there.
            Logger2.logError("Failed to sync user.", e)
        }
    }
}
