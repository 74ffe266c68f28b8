/*
 * Turns a NotificationData into notifications. createOngoing posts an indeterminate progress
 * notification for a running job. createForImage builds the finished one that opens the saved
 * picture, returning null on any failure. Both start from the data's own builder. showNotification
 * makes sure the pictures channel exists and posts under the given id, so a later post under the
 * same id replaces what was there. cancelNotification removes it.
 */
package com.norlebex.baseutils.utils.notification

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import unnamed.Constants
import unnamed.logError

/** Builds the app's notifications from NotificationData and posts them on their channel. */
object NotificationUtils {
    /** The final notification of a saved picture: its preview, and a tap opens it. */
    suspend fun createForImage(context: Context, data: NotificationData, uri: Uri, bitmap: Bitmap?): Notification? = runCatching {
        // Any exception in this block is logged and the function returns null. The read grant lets
        // the viewing app open the content uri without holding its own permission to it.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The notification id is the request code, so pending intents of different notifications
        // are kept apart.
        val pendingIntent = PendingIntent.getActivity(context, data.notificationId, view, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val bigPicture = NotificationData.createBigPicture(context, uri, bitmap)
        val style = NotificationCompat.BigPictureStyle()
            .setBigContentTitle(data.bigPictureStyle.title)
            .setSummaryText(data.bigPictureStyle.text)
            .bigPicture(bigPicture)
        // The collapsed view gets the same title and text as the expanded picture. The copy leaves
        // the caller's data unchanged.
        data.copy(pendingIntent = pendingIntent, contentTitle = data.bigPictureStyle.title, contentText = data.bigPictureStyle.text)
            .createNotificationBuilder(context)
            .setStyle(style)
            .setAutoCancel(true)
            .build()
    }.onFailure { logError(it) }.getOrNull()

    /** Shows the ongoing notification of a running job, under the data's notification id. */
    fun createOngoing(context: Context, data: NotificationData) {
        // Progress 0 of 0 with indeterminate set shows a moving bar without a percentage. Ongoing
        // keeps the user from swiping the notification away.
        val notification = data.createNotificationBuilder(context)
            .setTicker(data.ongoingData.ticker)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .build()
        showNotification(context, data.notificationId, notification)
    }

    fun showNotification(context: Context, notificationId: Int, notification: Notification) {
        // Without POST_NOTIFICATIONS granted, nothing is posted and no error is raised, so the
        // caller cannot tell.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel whose id already exists only updates it, so doing this before each
        // notify makes sure the channel is there.
        manager.createNotificationChannel(Constants.NotificationChannels.PICTURES.channelData(context).buildChannel().build())
        manager.notify(notificationId, notification)
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }
}
