/*
 * Posts chat-message notifications for a support ticket, keeping each ticket's messages together
 * in one conversation-style notification. showChatNotification first makes sure the channel
 * exists, then builds the notification, then posts it under the tag "chatNotification" with the
 * ticket ID's hash as its ID. While building, it looks for a notification already showing with
 * that ID and takes over its messaging style, so a new message is added to the earlier ones
 * instead of replacing them. Tapping the notification opens ShakeActivity, and its inline reply
 * action sends a broadcast to NotificationReceiver.
 */
package com.syvinor.shake.internal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import com.syvinor.shake.R
import com.syvinor.shake.ui.ShakeActivity

internal class ChatNotificationHelper(private val context: Context) {

    private fun buildChatNotification(
        ticketId: String,
        title: String,
        message: String,
    ): Notification {
        // Tapping the notification starts ShakeActivity with these two extras, so the activity
        // receives both the screen value and the ticket.
        val contentIntent = Intent(context, ShakeActivity::class.java).apply {
            putExtra("shakeScreen", 3)
            putExtra("ticketId", ticketId)
        }

        val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE
        // Using the ticket's hash as the request code gives each ticket its own PendingIntent, so
        // taps on different tickets do not share one intent unless their hashes collide.
        val pendingIntent = PendingIntent.getActivity(
            context, ticketId.hashCode(), contentIntent, pendingIntentFlags
        )

        val replyIntent = Intent(context, NotificationReceiver::class.java).apply {
            putExtra("ticket_id", ticketId)
        }

        // The text the user types is returned in the reply broadcast under this key, so the
        // receiver must read the same key.
        val remoteInput = RemoteInput.Builder("key_text_reply").build()

        // The reply intent has to be mutable because the system writes the RemoteInput text into
        // it, and Android 12 (S) and later require the mutability flag to be set explicitly.
        // FLAG_UPDATE_CURRENT updates the extras of an existing matching PendingIntent.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        val replyPendingIntent = PendingIntent.getBroadcast(context, ticketId.hashCode(), replyIntent, flags)
        val icon = R.drawable.shake_sdk_ic_invoke_report_icon
        val quickReplyAction = NotificationCompat.Action.Builder(
            icon,
            context.getString(R.string.shake_sdk_direct_reply_label),
            replyPendingIntent
        ).apply {
            addRemoteInput(remoteInput)
        }.build()

        val person = Person.Builder().apply {
            setKey("operatorId")
            setName(
                context.getString(
                    R.string.shake_sdk_notification_sender_name
                )
            )
        }.build()

        // When a notification for this ticket is already showing, its earlier messages are kept
        // and the title is not applied again. Only a new style gets the title and is marked as a
        // group conversation.
        val messagingStyle = findActiveChatStyle(context, ticketId)
            ?: NotificationCompat.MessagingStyle(person).apply {
                setConversationTitle(title)
                setGroupConversation(true)
            }
        // Every message is credited to the same operator person and stamped with the current time.
        messagingStyle.addMessage(message, System.currentTimeMillis(), person)

        return NotificationCompat.Builder(context, "chat_messages")
            .apply {
                setSmallIcon(R.drawable.shake_sdk_ic_notification_chat_message)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setStyle(messagingStyle)
                addAction(quickReplyAction)
                setContentIntent(pendingIntent)
            }.build()
    }

    fun showChatNotification(
        ticketId: String,
        title: String,
        message: String,
    ) {
        createChatChannel()

        val notification = buildChatNotification(ticketId, title, message)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The ticket-derived ID makes a later message for the same ticket replace the current
        // notification instead of posting a second one.
        notificationManager.notify(
            "chatNotification",
            ticketId.hashCode(),
            notification
        )
    }

    /**
     * This runs before every post. Creating a channel whose ID already exists does not make a
     * duplicate, and the system ignores a changed importance on an existing channel.
     */
    private fun createChatChannel() {
        val channel = NotificationChannel(
            "chat_messages", "Chat messages", NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(false)
            importance = NotificationManager.IMPORTANCE_HIGH
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    // Reuses the messaging style of a notification already shown for this ticket, if any.
    private fun findActiveChatStyle(context: Context, ticketId: String): NotificationCompat.MessagingStyle? {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activeNotifications = notificationManager.activeNotifications

        // Only the ID is compared. The "chatNotification" tag is not checked.
        val existingNotification = activeNotifications.firstOrNull {
            it.id == ticketId.hashCode()
        }

        val messagingStyle = existingNotification?.notification?.let {
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)
        }
        return messagingStyle
    }
}
