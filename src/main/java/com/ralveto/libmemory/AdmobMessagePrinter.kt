/*
 * Sends every log level to Android's Log under the one tag Admob, joining a caller's tag and
 * message with a dash.
 */
package com.ralveto.libmemory

import android.util.Log
import app.logging2.LogSink

/** Prints the fill screen's ad messages to the log. */
class AdmobMessagePrinter : LogSink {
    /**
     * A null message is printed as an empty line rather than failing.
     */
    override fun logInfo(message: String?) { Log.i(TAG, message.orEmpty()) }

    override fun logError(message: String, error: Exception) { Log.e(TAG, message, error) }

    /**
     * String templates print a null tag as null.
     */
    override fun logEvent(tag: String?, event: String, details: String) { Log.i(TAG, "$tag $event $details") }

    override fun logWarning(tag: String, message: String) { Log.w(TAG, "$tag - $message") }

    override fun logDebug(tag: String, message: String) { Log.d(TAG, "$tag - $message") }

    override fun logVerbose(tag: String, message: String) { Log.v(TAG, "$tag - $message") }

    companion object {
        const val TAG = "Admob"
    }
}
