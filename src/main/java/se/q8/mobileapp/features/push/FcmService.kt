package se.q8.mobileapp.features.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fcm.TokenStore
import logging.AppLogger
import org.koin.android.ext.android.get
import se.q8.mobileapp.features.push.worker.PushTokenRegistration

class FcmService : FirebaseMessagingService() {
    /**
     * Only logs the data payload; no notification is built or stored here.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.logger.log("FCM Push received ".plus(message.data.entries))
    }

    /**
     * Stores a new token and queues its registration with the backend, which the worker makes
     * once a user is signed in.
     */
    override fun onNewToken(token: String) {
        AppLogger.logger.log("FCM token refreshed")
        get<TokenStore>().save(token)
        PushTokenRegistration.enqueue(this)
    }
}
