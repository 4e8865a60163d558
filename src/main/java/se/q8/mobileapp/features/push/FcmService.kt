package se.q8.mobileapp.features.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger

class FcmService : FirebaseMessagingService() {
    /**
     * Only logs the data payload; no notification is built or stored here.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.logger.log("FCM Push received ".plus(message.data.entries))
    }
}
