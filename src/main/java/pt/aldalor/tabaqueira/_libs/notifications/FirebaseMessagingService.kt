/*
 * Receives push messages and shows each as a system notification through NotificationPanel when
 * the UseNotifications preference is on, which is its default. onMessageReceived reads title and
 * body from the notification part and an optional NotificationID from the data map. It picks the
 * informative or the URL builder by whether messageType is set. The informative notification opens
 * the app's launch activity with the ID as Notification_notificationID. The URL notification opens
 * SplashScreen with that extra, or an ACTION_VIEW intent when the link is a valid web URL.
 */
package pt.aldalor.tabaqueira._libs.notifications

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import pt.aldalor.b2run21._libraries.notifications.NotificationPanel
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.SplashScreen
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice

/**
 * Type codes for the when in onMessageReceived. Only INFORMATIVE and URL have a branch there.
 */
const val NOTIFICATION_INFORMATIVE: Int = 0

const val NOTIFICATION_CALENDAR: Int = 1

const val NOTIFICATION_INFO: Int = 2

const val NOTIFICATION_URL: Int = 3

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private var bitmap: Bitmap? = null

    private val TAG = "NOTIFICATIONS"

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Log.d(TAG, "Refreshed token received")
    }

    private fun sendRegistrationToServer(refreshedToken: String?) {
        BackOffice().postNotificationToken(refreshedToken!!)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Handle data payload of FCM messages.
        Log.d(TAG, "From: " + remoteMessage.from)
        val extras = remoteMessage.data

        var notificationID = -1
        Log.d(TAG, "Notification Data: $extras")

        // Only show notifications when the user has them enabled.
        if (App.instance.preferences.getBoolean("UseNotifications", true)) {
            var payloadTitle: String? = remoteMessage.notification?.title
            var payloadBody: String? = remoteMessage.notification?.body
            var payloadSubtitle: String? = ""
            val payloadUrl = ""
            // An absent NotificationID gives -1. One that is present but not a number throws
            // NumberFormatException at toInt.
            notificationID =
                if (extras.containsKey(NotificationParser.NotificationID.toString())) extras[NotificationParser.NotificationID.toString()]!!.toInt() else -1
            // Any message with messageType set goes to the URL builder, and the rest go to the
            // informative one.
            val mType =
                if (remoteMessage.messageType != null) NOTIFICATION_URL else NOTIFICATION_INFORMATIVE

            // payloadUrl is empty at this point, so the subtitle takes the body text.
            if (payloadUrl.trim().isEmpty()) {
                payloadSubtitle = payloadBody
            }
            Log.d(TAG, "Notification ID: $notificationID")
            when (mType) {
                NOTIFICATION_INFORMATIVE -> buildInformativeNotification(
                    notificationID,
                    payloadTitle,
                    payloadSubtitle,
                    payloadBody
                )
                NOTIFICATION_URL -> buildUrlNotification(
                    notificationID,
                    payloadTitle,
                    payloadSubtitle,
                    payloadUrl,
                    payloadBody
                )
            }
        }
    }

    private fun buildInformativeNotification(
        notificationID: Int,
        NL_packageHeadline: String?,
        NL_headline: String?,
        NL_body: String?
    ) {
        // toInt keeps the low 32 bits of the millisecond clock, so the value can be negative. As
        // the request code it keeps notifications built in different milliseconds from replacing
        // each other's PendingIntents.
        val notificationCode = System.currentTimeMillis().toInt()
        // The !! assumes the package has a launch activity, because getLaunchIntentForPackage
        // returns null otherwise.
        val notificationIntent =
            applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)!!
                .apply { putExtra("Notification_notificationID", notificationID) }

        NotificationPanel(
            context = this,
            packageHeadline =  NL_packageHeadline,
            headline = NL_headline,
            body = NL_body,
            largeIcon = bitmap,
            pendingIntent = PendingIntent.getActivity(
                this,
                notificationCode,
                notificationIntent,
                0
            ),
            notificationTitle = getString(R.string.notifications)
        )
    }

    private fun buildUrlNotification(
        notificationID: Int,
        NL_packageHeadline: String?,
        NL_headline: String?,
        NL_url: String,
        NL_body: String?
    ) {
        val notificationCode = System.currentTimeMillis().toInt()
        try {
            val notificationIntent =
                Intent(this, SplashScreen::class.java).apply {
                    putExtra(
                        "Notification_notificationID",
                        notificationID
                    )
                }
            var pendingIntent =
                PendingIntent.getActivity(this, notificationCode, notificationIntent, 0)
            // When the link is valid, the ACTION_VIEW intent replaces the SplashScreen one, and it
            // carries no notification ID.
            if (Utils.canOpenLink(NL_url)) {
                val action = Intent(Intent.ACTION_VIEW)
                action.data = Uri.parse(NL_url)
                pendingIntent = PendingIntent.getActivity(this, notificationCode, action, 0)
            }

            NotificationPanel(
                context = this,
                packageHeadline =  NL_packageHeadline,
                headline = NL_headline,
                body = NL_body,
                largeIcon = bitmap,
                pendingIntent = pendingIntent,
                notificationTitle = getString(R.string.notifications)
            )

        } catch (e: Exception) {
            // Any failure while building is logged, and the message is dropped without a
            // notification.
            Log.e(TAG, "URL notification not shown", e)
        }
    }

    /**
     * Key names whose toString() values index the data map. Only NotificationID is read in this
     * class.
     */
    private enum class NotificationParser {
        Title, Body, Subtitle, Badge, Type, Theme, Url, ContentID, NotificationID
    }
}
