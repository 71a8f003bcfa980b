package app.ads.banner

import app.logging2.LogSink
import app.trying.MemoryBridge
import p2.g_2

// Holder class for banner state
class BannerHolder(
    val log: LogSink,
    val retryPolicy: MemoryBridge
) {
    /**
     * Null until assigned; the pause, resume and destroy actions do nothing while it is null.
     */
    var adView: g_2? = null
    val tag = "LoadAdmobAdaptativeBanner"
}
