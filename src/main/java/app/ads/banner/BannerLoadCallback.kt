/*
 * Subclasses b_2 with empty m, q and v overrides, so those callbacks, v's a_2 error included, do
 * nothing.
 */
package app.ads.banner

import android.content.Context
import androidx.activity.result.b_2
import app.logging2.LogSink
import app.trying.MemoryBridge
import p2.a_2

class BannerLoadCallback(
    context: Context,
    val log: LogSink,
    trying: MemoryBridge
) : b_2() {

    override fun m() {
    }

    override fun q() {
    }

    override fun v(loadAdError: a_2) {
    }
}
