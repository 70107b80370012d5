/*
 * Builds and posts one notification when the object is constructed, and keeps nothing afterwards;
 * notificationTitle serves as both the channel's ID and its name.
 */
package pt.aldalor.b2run21._libraries.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import pt.aldalor.tabaqueira.R

/**
 * Posts one notification on the channel named [notificationTitle]: the headline as its title, the
 * body as its text, opening [pendingIntent] when tapped.
 */
class NotificationPanel(
    context: Context,
    packageHeadline: String?,
    headline: String?,
    body: String?,
    largeIcon: Bitmap?,
    pendingIntent: PendingIntent,
    notificationTitle: String
) {
    init {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0 on; creating one whose ID already exists leaves it
        // in place, so this can run on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(notificationTitle, notificationTitle, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, notificationTitle)
            .setSmallIcon(R.drawable.icon_cromo_wow)
            .setLargeIcon(largeIcon)
            .setContentTitle(packageHeadline)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The ID is the clock's milliseconds cut to an Int, so posts made moments apart get
        // different IDs and show side by side instead of replacing each other.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
