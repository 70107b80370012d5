@file:JvmName("FirebaseMessagingServiceKt")

package pt.aldalor.tabaqueira._libs.notifications

/**
 * onMessageReceived only ever picks INFORMATIVE or URL.
 */
const val NOTIFICATION_INFORMATIVE: Int = 0

const val NOTIFICATION_CALENDAR: Int = 1

const val NOTIFICATION_INFO: Int = 2

const val NOTIFICATION_URL: Int = 3
