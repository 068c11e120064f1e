/*
 * Builds the notification channel when an instance is created, then posts or removes notifications
 * by id. showProgress rebuilds the whole notification on each call, so repeated calls with one id
 * update a single entry in place. ComicDownloadManager keeps one instance and reuses one id, so
 * every progress step replaces the last one until cancel removes it.
 */
package io.legado.app.xnovel.work.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import io.legado.app.R
import io.legado.app.xnovel.work.NovelMainActivity

/**
 * Posts and removes the download progress notifications; tapping one opens the main screen.
 */
class NotificationHelper(private val context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Channels exist from API 26; creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts the channel without sound or heads-up, and the null sound below
            // silences it further, so frequent progress updates stay quiet.
            val channel = NotificationChannel(CHANNEL_ID, "下載", NotificationManager.IMPORTANCE_LOW)
            channel.description = "下载进度通知"
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Shows or updates notification id with a determinate progress bar.
     */
    fun showProgress(id: Int, title: String, content: String, progress: Int, max: Int) {
        val intent = Intent(context, NovelMainActivity::class.java)
        // Using the notification id as the request code gives each id its own PendingIntent.
        // FLAG_UPDATE_CURRENT reuses an existing one, and FLAG_IMMUTABLE meets the mutability flag
        // that newer Android versions require.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Passing false to setProgress draws a determinate bar filled progress of max.
        // OnlyAlertOnce keeps updates to the same id from alerting again, and ongoing stops the
        // user from swiping it away, so it stays until cancel is called.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.download_book_item_icon)
            .setContentTitle(title)
            .setContentText(content)
            .setProgress(max, progress, false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .build()
        notificationManager.notify(id, notification)
    }

    fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    companion object {
        /**
         * The same id both creates the channel and builds each notification; if the two differed,
         * notifications would go to a channel that does not exist.
         */
        private const val CHANNEL_ID = "notification_download"
    }
}
