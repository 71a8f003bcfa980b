/*
 * Logs, under the FillMemoryActivity tag, whether a topic subscription task succeeded.
 */
package e3

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs how the push topic subscription ended. */
class TopicSubscribeListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // isSuccessful is false both on failure and on cancellation.
        Log.d("FillMemoryActivity", if (task.isSuccessful) "Subscribed to topic" else "Topic subscription failed")
    }
}
