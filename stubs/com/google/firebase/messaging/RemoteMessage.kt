// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): only the notification payload's body.
package com.google.firebase.messaging

class RemoteMessage(val notification: Notification?) {
    class Notification(val body: String?)
}
