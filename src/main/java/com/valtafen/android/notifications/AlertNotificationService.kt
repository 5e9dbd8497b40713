/*
 * Receives Firebase Cloud Messaging callbacks for incoming messages and new tokens, passing both
 * to the base service without further handling.
 */
package com.valtafen.android.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AlertNotificationService : FirebaseMessagingService(){

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

}
