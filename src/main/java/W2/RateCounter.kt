/*
 * Requests Play's review flow asynchronously and, once that request succeeds, logs an analytics
 * event and launches the flow over the given activity.
 */
package W2

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import O2.Analytics

/**
 * Asks Play for the in-app review prompt; Play decides whether it is shown.
 */
class RateCounter(private val analytics: Analytics) {
    fun showReviewDialog(context: Context, activity: Activity) {
        val manager = ReviewManagerFactory.create(context)
        // A failed request ends here silently, and nothing is logged or launched.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                analytics.log("RATE_REVIEW_FLOW")
                manager.launchReviewFlow(activity, request.result)
            }
        }
    }

    fun show(activity: Activity, context: Context) = showReviewDialog(context, activity)
}
