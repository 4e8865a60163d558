/*
 * Builds a notification about screen recording on its own channel. buildNotification first
 * registers a silent, default-importance channel. It then assembles the notification on that
 * channel with a small icon, a title, an accent color and expandable message text. Defaults are
 * cleared and a zero vibration pattern is set, so the notification neither sounds nor vibrates.
 */
package com.syvinor.shake.internal.shake.recording

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.syvinor.shake.R

class ScreenRecordingNotifier(private val context: Context) {

    private val channelId = "screen_recording"

    /**
     * Runs on every build; creating a channel whose id already exists does not add a second
     * channel.
     */
    private fun createChannel() {
        val channel =
            NotificationChannel(channelId, "Screen recording", NotificationManager.IMPORTANCE_DEFAULT)
        // A null sound URI makes notifications on this channel silent.
        channel.setSound(null, null)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun buildNotification(): Notification {
        createChannel()
        val bigText = context.getString(R.string.shake_sdk_notification_screen_recording_message)
        // BigTextStyle lets the full message show when the notification is expanded instead of
        // being cut to one line.
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(bigText)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.shake_sdk_ic_notification_screen_recording)
            .setContentTitle(context.getString(R.string.shake_sdk_notification_screen_recording_title))
            .setColor(ContextCompat.getColor(context, R.color.shake_sdk_error_color))
            .setStyle(bigTextStyle)
            .setDefaults(0)
            .setVibrate(longArrayOf(0L))
            .build()
    }
}
