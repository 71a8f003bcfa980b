// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here): keeps the subscribed topics in this process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    private val subscribed = LinkedHashSet<String>()

    /** The topics subscribed to so far. */
    val topics: Set<String>
        get() = synchronized(subscribed) { subscribed.toSet() }

    /** Records the topic and returns an already completed task. */
    fun subscribeToTopic(topic: String): Task<Void> {
        synchronized(subscribed) { subscribed.add(topic) }
        // The real task completes later and can fail.
        return Tasks.forResult<Void>(null)
    }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
