package fcm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Stores a fetched FCM token; a failed fetch is only logged.
 */
class TokenListener(private val tokenStore: TokenStore) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.w(task.exception, "Fetching FCM token failed")
            return
        }
        Timber.d("Did fetch FCM token")
        tokenStore.save(task.result)
    }
}
