package app.errors

import j7.a_2

/**
 * Adds suppressed exceptions directly unless the Android SDK level is known to be below 19.
 */
open class ThrowableSuppressor : a_2() {

    final override fun a(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // Null means the SDK level is unknown (not on Android), which also adds directly; only
        // known levels below 19 reach super.a.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)?.takeIf { it > 0 }
        }.getOrNull()
    }
}
